/*
 * Stand-in for Umeng Push 3.x (not served): holds the tag result type.
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    /** The outcome of a tag call. */
    class Result {
        public String status;
        /** How many more tags may be added. */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
