/*
 * Each RESULT entry pairs a school's name with its numeric SCHOOL_ID.
 */
package com.telvevex.SuperCanteenMerchant.entity;

import java.util.List;

/**
 * 学校查询返回值，字段名与服务器JSON键名一致（Gson解析）
 */
public class SchoolInfoListEntity {
    public String RESULT_CODE;
    public String MSG;
    public List<RESULTEntity> RESULT;

    public static class RESULTEntity {
        public String SCHOOL_NAME;
        public int SCHOOL_ID;
    }
}
