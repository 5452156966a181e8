package com.dormetia.tantanqiu.bean;

/**
 * The data of a device-report reply; the app reads nothing of it.
 */
public class ReportLogInfo {
}
