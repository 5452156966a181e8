package com.dormetia.tantanqiu.bean;

/**
 * The data of an ad-log reply; the app reads nothing of it.
 */
public class LogInfo {
}
