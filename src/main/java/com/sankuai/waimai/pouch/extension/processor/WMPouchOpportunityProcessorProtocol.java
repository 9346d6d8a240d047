package com.sankuai.waimai.pouch.extension.processor;

/**
 * An extension's opportunity processor, as the extension keeps it by name.
 */
public interface WMPouchOpportunityProcessorProtocol {
}
