package com.switfpass.pay.activity;

/**
 * Stand-in for the SwiftPass pay SDK's PayResult, written from the app's calls: reads the
 * resultStatus out of a payment result string of the form "resultStatus={9000};memo={...};
 * result={...}" (the form Alipay's PayTask.pay returns).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            String key = "resultStatus=";
            part = part.trim();
            if (part.startsWith(key)) {
                String value = part.substring(key.length());
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
