// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the set-up of a business that is loaded
package com.sankuai.waimai.alita.platform.init;

public class InitBuilder {
    private String biz;
    private BizParamProvider bizParamProvider;
    private ModuleProvider moduleProvider;
    private EventFilterProvider eventFilterProvider;

    public static InitBuilder create() {
        return new InitBuilder();
    }

    public InitBuilder biz(String biz) {
        this.biz = biz;
        return this;
    }

    public InitBuilder bizParamProvider(BizParamProvider provider) {
        bizParamProvider = provider;
        return this;
    }

    public InitBuilder moduleProvider(ModuleProvider provider) {
        moduleProvider = provider;
        return this;
    }

    public InitBuilder eventFilterProvider(EventFilterProvider provider) {
        eventFilterProvider = provider;
        return this;
    }

    public String getBiz() {
        return biz;
    }
}
