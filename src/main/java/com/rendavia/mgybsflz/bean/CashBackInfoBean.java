/*
 * Holds one account's money and account details as private String fields behind plain getters and
 * setters.
 */
package com.rendavia.mgybsflz.bean;

public class CashBackInfoBean {

    private String uid;
    /**
     * Money amounts, like invite_num, are Strings. Nothing here parses or validates them, so any
     * sum or comparison must first convert the text, and an empty or non-numeric value fails at
     * that point, not on set.
     */
    private String total_money;
    private String already_money;
    private String balance;
    private String invite_num;
    /**
     * The account details come in two groups, the alipay pair and the bank pair. The class does
     * not require either group to be filled or keep them consistent.
     */
    private String alipay_account;
    private String alipay_name;
    private String bank;
    private String bank_no;
    private String phone;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAlready_money() {
        return already_money;
    }

    public String getBalance() {
        return balance;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUid() {
        return uid;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAlready_money(String already_money) {
        this.already_money = already_money;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
