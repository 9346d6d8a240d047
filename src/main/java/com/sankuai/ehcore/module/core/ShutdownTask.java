/*
 * Adapts a page into a SkeletonManager.Task; when the manager executes it, control passes to
 * EHPage.onSkeletonTask with the captured page.
 */
package com.sankuai.ehcore.module.core;

public final class ShutdownTask implements com.sankuai.ehcore.skeleton.vg.SkeletonManager.Task {

    public final EHPage page;

    public ShutdownTask(EHPage page) {
        this.page = page;
    }

    public static com.sankuai.ehcore.skeleton.vg.SkeletonManager.Task create(EHPage page) {
        return new ShutdownTask(page);
    }

    @Override
    public void execute() {
        EHPage.onSkeletonTask(page);
    }
}
