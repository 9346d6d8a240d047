package com.sankuai.waimai.alita.assistant.debugger.modules;

/**
 * 调试方法基类
 */
public abstract class BaseDebugModule implements DebugMethod {

}
