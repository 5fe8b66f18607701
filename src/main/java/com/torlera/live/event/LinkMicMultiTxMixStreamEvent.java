/*
 * Event carrying an integer type code and a list of link-mic users, both set in the constructor
 * and read back through getters.
 */
package com.torlera.live.event;

import com.torlera.live.bean.LiveLinkMicUserBean;

import java.util.List;

public class LinkMicMultiTxMixStreamEvent {
    private List<LiveLinkMicUserBean> users;
    private int mType;

    public LinkMicMultiTxMixStreamEvent(int type, List<LiveLinkMicUserBean> users){
        // The list is kept by reference, so later changes by the sender show through getUsers.
        this.users = users;
        this.mType = type;
    }

    public int getType(){
        return mType;
    }

    public List<LiveLinkMicUserBean> getUsers(){
        return users;
    }



}
