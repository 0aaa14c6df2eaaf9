/*
 * Declares int result codes for fetching, deleting and editing, plus the actions a bid list screen
 * exposes on a freight item: stop, start, delete, open detail and set up its adapter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.view;

public interface IBidView {
        int GET_DATA_SUCCESS = 0;
        int GET_DATA_FAILED = 1;
        int DELETE_SUCCESS = 2;
        int DELETE_FAILED = 3;
        int EDIT_SUCCESS = 4;
        int EDIT_FAILED_S = 5;
        int EDIT_FAILED_P = 16;

        void stopBid(int freightId);

        void startBid(int freightId);

        void delete(int listener);

        void toBidDetail(int listener);

        void initAdapter();

}
