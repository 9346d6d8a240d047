/*
 * Requests the withdraw by the id in its arguments and lays the answer out top to bottom: the
 * summary row and its steps, then each child task's row. A task's step rows follow it only when it
 * is not folded.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

import java.util.List;

/** A withdraw's detail: its amount, the steps it went through, then each child task and its steps. */
public class WithdrawDetailFragment extends WalletPageFragment<WithdrawDetail> {

    @Override
    protected void request(WalletRequestService service) {
        service.getWithdrawDetail(getArguments().getLong("objId"));
    }

    @Override
    protected void show(WithdrawDetail detail) {
        WithdrawInfo info = detail.getWithdrawInfo();
        if (info != null) {
            addRow(info.getTitle(), null, info.getValue(), null);
            addNodes(info.getNodeInfo());
        }
        if (detail.getWithdrawInfoList() != null) {
            for (WithdrawChildTask task : detail.getWithdrawInfoList()) {
                addRow(task.getWithdrawText(), null, task.getWithdrawValue(), task.getWithdrawStatus());
                // A folded task shows only its own row.
                if (!task.isFolded()) {
                    addNodes(task.getNodeInfo());
                }
            }
        }
    }

    /**
     * Each step's text, time and message become the row's title, subtitle and status; a null list
     * adds nothing.
     */
    private void addNodes(List<WithdrawProcess> nodes) {
        if (nodes != null) {
            for (WithdrawProcess node : nodes) {
                addRow(node.getNodeText(), node.getNodeTime(), null, node.getNodeMsg());
            }
        }
    }
}
