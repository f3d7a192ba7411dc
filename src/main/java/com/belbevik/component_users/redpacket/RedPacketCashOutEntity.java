package com.belbevik.component_users.redpacket;

/**
 * One cash-out: money in cents, to which account, when (seconds) and how far it has got.
 */
public class RedPacketCashOutEntity {
    /**
     * Read directly by CashOutRecordAdapter, and filled by Gson by field name.
     */
    int money;
    String account;
    long create_time;
    String status;
}
