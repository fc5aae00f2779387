/*
 * Holds five counters for comments, collects, participants, complaints and offers, read by Gson,
 * each 0 when its key is missing. The setters apply no bounds, so a negative value is kept as
 * given.
 */
package com.garlavo.zhuangxiuge.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserInfoMessageNumber implements Serializable {

    @Expose
    private int comment=0;
    @Expose
    private int collect=0;
    @Expose
    private int participant=0;
    @Expose
    private int complain=0;
    @Expose
    private int offer=0;

    /**
     * Returns 0 both when the JSON gave 0 and when it had no comment key; the two cases cannot be
     * told apart.
     */
    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getParticipant() {
        return participant;
    }

    public void setParticipant(int participant) {
        this.participant = participant;
    }

    public int getComplain() {
        return complain;
    }

    public void setComplain(int complain) {
        this.complain = complain;
    }

    public int getOffer() {
        return offer;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }
}
