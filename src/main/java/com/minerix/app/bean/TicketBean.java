/*
 * Gson fills ticket from the JSON key of the same name. It is null when that key is absent.
 */
package com.minerix.app.bean;

/**
 * The WeChat QR ticket answer (type 20).
 */
public class TicketBean {
    public String ticket;

    public String getTicket() {
        return ticket;
    }
}
