/*
 * Wraps a result whose status carries msg and code, nested as result.status like the sample shown.
 */
package cn.com.galvevio.ent.model.entity;

public class BaseResponse {


    /**
     * result : {"status":{"msg":"null","code":0}}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * status : {"msg":"null","code":0}
         */

        public StatusBean status;

        public static class StatusBean {
            /**
             * msg : null
             * code : 0
             */
            public String msg;
            public int code;

            /**
             * Only code 0 counts as success here, unlike BaseJson, which also accepts -6; a null
             * result or status must be checked before calling this.
             */
            public boolean isSuccess(){
                return code == 0;
            }
        }
    }
}
