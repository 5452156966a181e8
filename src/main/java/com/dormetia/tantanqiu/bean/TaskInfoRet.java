package com.dormetia.tantanqiu.bean;

/**
 * Reply to a task-state update; code and msg alone.
 */
public class TaskInfoRet extends ResultInfo {
}
