package com.zqhy.sdk.model;

/** Stand-in for the publisher SDK's payment parameters. */
public class PayParams {
    public String extendsinfo;
    public String username;
    public String token;
    public String serverid;
    public float amount;
    public String role_id;
    public String product_name;
    public String servername;
}
