/*
 * Splits a payment result string on semicolons and keeps the resultStatus and result values. Both
 * stay null if the input is empty or lacks that part.
 */
package com.rendavia.mgybsflz.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析形如 resultStatus={9000};memo={};result={...} 的返回串
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            // The "result=" test needs the equals sign, because "resultStatus" also starts with
            // "result".
            if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Braced values lose their braces, so "resultStatus={X}" gives "X". A part without braces,
        // such as "result=abc", falls back to the text after the first "=", giving "abc".
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return content.substring(content.indexOf("=") + 1);
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
