/*
 * Plain holder for one contact: an id, a phone number and a name.
 */
package com.miravex.wallet.bean;

public class ContactItem {
    public long id;
    public String phone;
    public String name;
}
