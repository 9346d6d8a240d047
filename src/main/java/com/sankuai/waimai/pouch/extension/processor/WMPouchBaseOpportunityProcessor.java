package com.sankuai.waimai.pouch.extension.processor;

/**
 * @desc: 机会点处理器基类
 */
public class WMPouchBaseOpportunityProcessor extends WMPouchBaseProcessor<Object> {
}
