/*
 * Models the rule endpoint's answer as Gson reads it: ret and msg from BaseData, plus a data
 * object holding the report flags and an ext with the money.
 */
package com.zennolio.logreport;

import com.zennolio.gamesdk.net.model.BaseData;

/**
 * @ 包名:   com.zennolio.logreport
 * @ 文件名:  ReportContrlBean
 * 上报规则接口的返回: ret 为 1 且 report 不为 0 时上报
 */
public class ReportContrlBean extends BaseData {
    /**
     * null when the answer has no data field, as with the {"ret":1} answers of the success and
     * errorlog paths.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int report;
        /**
         * ReportServer sets it to 1 only for a user_name that no earlier type 1 request carried.
         */
        private int is_report_reg;
        private Ext ext;

        public int getReport() {
            return report;
        }

        public int getIs_report_reg() {
            return is_report_reg;
        }

        public Ext getExt() {
            return ext;
        }
    }

    public static class Ext {
        // 服务器返回的金额，如 "6.50"
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
