/*
 * Declares the operations of a multi-part upload: blocks are added, the upload runs with a
 * callback that receives a Boolean result, and boolean queries report whether it is started,
 * paused, ready, finished, failed or cancelled. Block describes one part of a file, and BlockList
 * keeps blocks in insertion order under the JSON key blockList.
 */
package com.sankuai.xm.file.transfer.upload;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.bean.ErrorMessage;
import com.sankuai.xm.file.proxy.ResultCallback;

import java.util.LinkedList;
import java.util.List;

public interface IPartUpload {
    boolean addBlock(Block block);

    boolean isCancelled();

    boolean isFailed();

    boolean isFinished();

    boolean isPaused();

    boolean isReady();

    boolean isStarted();

    boolean uploadWithCallback(ResultCallback<Boolean> callback);

    /**
     * Each block also inherits the message field from ErrorMessage, so Gson reads a message key
     * for each block.
     */
    public static class Block extends ErrorMessage {
        @SerializedName("md5")
        String md5 = "";
        @SerializedName("partId")
        String partId = "";
        @SerializedName("partNum")
        long partNum = 0;
        @SerializedName("size")
        long size = 0;
        @SerializedName("start")
        long start = 0;
        @SerializedName("state")
        int state;

        public Block() {
        }
    }

    public static class BlockList {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("blockList")
        List<Block> blocks = new LinkedList();
        String text = "";

        public final void addBlock(Block block) {
            if (PatchProxy.isSupport(new Object[]{block}, this, patchRedirect, false, 2182, new Class[]{Block.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{block}, this, patchRedirect, false, 2182, new Class[]{Block.class}, Void.TYPE);
                return;
            }
            this.blocks.add(block);
        }
    }
}
