/*
 * Shows the current user's wallet balance with top-up and withdraw buttons, first from a per-user
 * disk cache and then from a fresh request. onCreate renders any cached entry for the user, and
 * onStart sends a BalanceRequest whose success callback feeds showDetail. showDetail updates the
 * views, records the phone and password flags, and writes the detail back into the shared
 * BalanceDetailStore cache file. Those flags decide what a top-up click does, which may pass
 * through SMS verification and onActivityResult; withdraw opens a web page from the last fetched
 * detail. Most methods first offer their call to a PatchProxy redirect and skip their own body
 * when it takes the call.
 */
package com.meituan.android.wallet.balancelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.PayConfigManager;
import com.meituan.android.paycommon.lib.crypt.CryptManager;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.ImageUrlUtils;
import com.meituan.android.paycommon.lib.utils.UiUtils;
import com.meituan.android.paycommon.lib.utils.ViewStyleUtils;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.paypassword.verifysms.VerifySMSActivity;
import com.meituan.android.wallet.utils.CacheFileUtils;
import com.meituan.android.wallet.voucher.VoucherActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends PayBaseActivity implements View.OnClickListener, RequestCallback
{
    /**
     * When non-null, each guarded method asks PatchProxy.isSupport with its own index and, if
     * supported, dispatches there and does not run its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set from each shown detail, set true after a successful SMS verification, and read back from
     * saved state in onCreate; gates the top-up flow in onClick.
     */
    private boolean hasPassword;
    private boolean ifBindMobile;
    private String mobile;
    private ImageView iconView;
    private TextView balanceDetailView;
    public PayConfig config;
    private String userId;
    /**
     * Assigned only in onRequestSuccess, so the withdraw button does nothing while only the cached
     * detail from onCreate is on screen.
     */
    private BalanceDetail balanceDetail;
    private String cachePath;
    private BalanceDetailStore balanceStore;

    public BalanceDetailActivity()
    {
        // Config is read at construction; onCreate takes the user id from it to key the cache
        // lookups.
        config = PayConfigManager.getConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    savedInstanceState
                }, this, quickRedirect, false, 1384))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                savedInstanceState
            }, this, quickRedirect, false, 1384);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__balance_detail);
        iconView = (ImageView)findViewById(R.id.wallet_balance_icon);
        balanceDetailView = (TextView)findViewById(R.id.wallet_banlance_detail);
        Button voucherBtn = (Button)findViewById(R.id.wallet_voucher);
        ViewStyleUtils.styleButton(this, voucherBtn);
        Button withdrawBtn = (Button)findViewById(R.id.wallet_withdraw);
        voucherBtn.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);
        userId = config.getUserId();
        // The cache file lives under the app cache directory; the path is also assigned to the
        // store so that showDetail saves to this file.
        cachePath = getCacheDir() + "/" + "Balance_Detail";
        balanceStore = BalanceDetailStore.getInstance(cachePath);
        balanceStore.path = cachePath;
        // A negative index means the cache holds no entry for this user, so nothing is shown until
        // the request returns.
        int i = balanceStore.indexOf(userId);
        if (i >= 0)
        {
            // Show the cached detail of this user until the request returns
            List list = balanceStore.getDetails();
            BalanceDetail balanceDetail = (BalanceDetail)list.get(i);
            showDetail(balanceDetail);
        }
        if (savedInstanceState != null)
        {
            hasPassword = savedInstanceState.getBoolean("isHasPassword");
        } else
        {
            // Crypto setup runs only on a fresh start, not when the activity is recreated from
            // saved state.
            CryptManager.initialize();
        }
    }

    private void showDetail(BalanceDetail detail)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    detail
                }, this, quickRedirect, false, 1385))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                detail
            }, this, quickRedirect, false, 1385);
            return;
        }
        // The balance is formatted by MoneyUtils and placed into the money string resource.
        balanceDetailView.setText(getString(R.string.wallet__text_money, (new Object[] {
            MoneyUtils.formatMoney(detail.getBalance())
        })));
        Button voucherBtn = (Button)findViewById(R.id.wallet_voucher);
        Button withdrawBtn = (Button)findViewById(R.id.wallet_withdraw);
        // 0 is View.VISIBLE; withdraw is shown here for styling, and its final visibility is set
        // at the end of this method from isWithdrawButtonShown.
        withdrawBtn.setVisibility(0);
        // With top-up shown, withdraw takes the white secondary style; otherwise top-up is hidden
        // (8 is View.GONE) and withdraw takes the primary button style and white text.
        if (detail.isChargeButtonShown())
        {
            voucherBtn.setVisibility(0);
            withdrawBtn.setBackgroundResource(R.drawable.wallet__bg_balance_detail_white);
            withdrawBtn.setTextColor(getResources().getColor(R.color.paycommon__black2));
        } else
        {
            voucherBtn.setVisibility(8);
            withdrawBtn.setBackgroundResource(R.drawable.mtpaysdk__bg_button);
            withdrawBtn.setTextColor(getResources().getColor(R.color.paycommon__white));
        }
        // The icon is loaded only for a non-empty URL; both the placeholder and the error image
        // are the money-bag drawable.
        if (!TextUtils.isEmpty(detail.getBalanceIconUrl()))
        {
            Picasso.with(this).load(ImageUrlUtils.resolve(detail.getBalanceIconUrl())).placeholder(R.drawable.wallet__voucher_money_bag).error(R.drawable.wallet__voucher_money_bag).into(iconView, null);
        }
        // The lookup runs on every call, so the first fetch for a new user appends an entry and
        // later fetches replace it in place.
        int i1 = balanceStore.indexOf(userId);
        if (i1 >= 0)
        {
            // Replace the cached entry of this user and write the cache to disk
            BalanceDetailStore astore = balanceStore;
            if (BalanceDetailStore.quickRedirect == null || !PatchProxy.isSupport(new Object[] {
                        Integer.valueOf(i1), detail
                    }, astore, BalanceDetailStore.quickRedirect, false, 1409))
            {
                // Replacement happens only when the list is non-empty and the index is in range,
                // e.g. index 2 needs size of at least 3; otherwise nothing is written to disk.
                if (!CollectionUtils.isEmpty(astore.details) && astore.details.size() > i1)
                {
                    astore.details.set(i1, detail);
                    ArrayList list = astore.details;
                    if (BalanceDetailStore.quickRedirect == null || !PatchProxy.isSupport(new Object[] {
                                list
                            }, astore, BalanceDetailStore.quickRedirect, false, 1406))
                    {
                        BalanceDetailStore astore1 = astore;
                        ArrayList arraylist = list;
                        if (list == null)
                        {
                            arraylist = new ArrayList();
                        }
                        astore1.details = arraylist;
                        // The whole store instance is written to the store's path, not just the
                        // changed entry.
                        CacheFileUtils.save(astore.path, BalanceDetailStore.instance);
                    } else
                    {
                        PatchProxy.accessDispatchVoid(new Object[] {
                            list
                        }, astore, BalanceDetailStore.quickRedirect, false, 1406);
                    }
                }
            } else
            {
                PatchProxy.accessDispatchVoid(new Object[] {
                    Integer.valueOf(i1), detail
                }, astore, BalanceDetailStore.quickRedirect, false, 1409);
            }
        } else
        {
            // No cached entry for this user yet: append it and write the cache to disk
            BalanceDetailStore astore2 = balanceStore;
            if (BalanceDetailStore.quickRedirect == null || !PatchProxy.isSupport(new Object[] {
                        detail
                    }, astore2, BalanceDetailStore.quickRedirect, false, 1407))
            {
                // The current list is taken through getDetails before appending, and the whole
                // store is then saved.
                astore2.details = astore2.getDetails();
                astore2.details.add(detail);
                CacheFileUtils.save(astore2.path, BalanceDetailStore.instance);
            } else
            {
                PatchProxy.accessDispatchVoid(new Object[] {
                    detail
                }, astore2, BalanceDetailStore.quickRedirect, false, 1407);
            }
        }
        if (!TextUtils.isEmpty(detail.getPageTitle()))
        {
            getSupportActionBar().setTitle(detail.getPageTitle());
        }
        if (!TextUtils.isEmpty(detail.getWithdrawButtonDesc()))
        {
            withdrawBtn.setText(detail.getWithdrawButtonDesc());
        }
        // These three values drive the top-up branch in onClick and the SMS verification intent.
        ifBindMobile = detail.isIfBindMobile();
        hasPassword = detail.isIfHasPassword();
        mobile = detail.getMobile();
        if (detail.isWithdrawButtonShown())
        {
            withdrawBtn.setVisibility(0);
        } else
        {
            withdrawBtn.setVisibility(8);
        }
    }

    @Override
    protected void onStart()
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1386))
        {
            PatchProxy.accessDispatchVoid(new Object[0], this, quickRedirect, false, 1386);
            return;
        } else
        {
            // Index 1387 guards only the request, so a redirect can replace it while super.onStart
            // still runs.
            if (quickRedirect != null && PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1387))
            {
                PatchProxy.accessDispatchVoid(new Object[0], this, quickRedirect, false, 1387);
            } else
            {
                (new BalanceRequest()).exe(this, 99);
            }
            super.onStart();
            return;
        }
    }

    @Override
    public final void onRequestSuccess(int i, Object obj)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    Integer.valueOf(i), obj
                }, this, quickRedirect, false, 1388))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                Integer.valueOf(i), obj
            }, this, quickRedirect, false, 1388);
        } else
        {
            balanceDetail = (BalanceDetail)obj;
            // The fetched detail is stamped with the current user id before showDetail displays
            // and caches it.
            balanceDetail.setUserId(userId);
            showDetail(balanceDetail);
            return;
        }
    }

    @Override
    public final void onRequestStart(int i)
    {
    }

    @Override
    public final void onRequestException(int i, Exception exception)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    Integer.valueOf(i), exception
                }, this, quickRedirect, false, 1389))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                Integer.valueOf(i), exception
            }, this, quickRedirect, false, 1389);
            return;
        } else
        {
            // Failures are passed to ExceptionUtils together with WalletActivity.class.
            ExceptionUtils.handleException(this, exception, WalletActivity.class);
            return;
        }
    }

    @Override
    public final void onRequestFinal(int i)
    {
    }

    @Override
    public void onClick(View v)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    v
                }, this, quickRedirect, false, 1390))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                v
            }, this, quickRedirect, false, 1390);
            return;
        }
        // Top-up needs a bound phone and a pay password; with a phone but no password, the user
        // goes through SMS verification first; with no phone, a dialog is shown.
        if (v.getId() == R.id.wallet_voucher)
        {
            if (quickRedirect != null && PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1393))
            {
                PatchProxy.accessDispatchVoid(new Object[0], this, quickRedirect, false, 1393);
            } else
            if (ifBindMobile)
            {
                if (hasPassword)
                {
                    openVoucher();
                } else
                {
                    UiUtils.showToast(getApplicationContext(), getString(R.string.wallet__no_password_before_voucher));
                    // Index 1395 guards only the SMS verification launch, not the toast above it.
                    if (quickRedirect == null || !PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1395))
                    {
                        Intent intent = new Intent(this, VerifySMSActivity.class);
                        // The verify screen gets the bound phone and scene 102; request code 101
                        // is matched in onActivityResult.
                        intent.putExtra("phone", mobile);
                        intent.putExtra("scene", 102);
                        startActivityForResult(intent, 101);
                    } else
                    {
                        PatchProxy.accessDispatchVoid(new Object[0], this, quickRedirect, false, 1395);
                    }
                }
            } else
            {
                UiUtils.showDialog(this, null, getString(R.string.wallet__text_no_mobile_voucher), getString(R.string.wallet__i_known), null);
            }
        } else
        if (v.getId() == R.id.wallet_withdraw && balanceDetail != null && !TextUtils.isEmpty(balanceDetail.getBalanceUrl()))
        {
            WebViewActivity.launch(this, balanceDetail.getBalanceUrl());
            return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    menu
                }, this, quickRedirect, false, 1391))
        {
            return ((Boolean)PatchProxy.accessDispatch(new Object[] {
                menu
            }, this, quickRedirect, false, 1391)).booleanValue();
        } else
        {
            // The menu entry handled in onOptionsItemSelected comes from this inflated resource.
            getMenuInflater().inflate(R.menu.wallet__menu_balance_list_detail, menu);
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    item
                }, this, quickRedirect, false, 1392))
        {
            return ((Boolean)PatchProxy.accessDispatch(new Object[] {
                item
            }, this, quickRedirect, false, 1392)).booleanValue();
        }
        // The list screen opens only while this activity is not finishing; other items fall
        // through to the base class.
        if (item.getItemId() == R.id.balance_list_detail && !isFinishing())
        {
            startActivity(new Intent(this, BalanceListActivity.class));
            return true;
        } else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    private void openVoucher()
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 1394))
        {
            PatchProxy.accessDispatchVoid(new Object[0], this, quickRedirect, false, 1394);
            return;
        } else
        {
            startActivity(new Intent(this, VoucherActivity.class));
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    Integer.valueOf(requestCode), Integer.valueOf(resultCode), data
                }, this, quickRedirect, false, 1396))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                Integer.valueOf(requestCode), Integer.valueOf(resultCode), data
            }, this, quickRedirect, false, 1396);
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 1 for request 101 counts as a successful verification; the password
            // flag is then set and top-up opens at once.
            if (1 == resultCode && 101 == requestCode)
            {
                hasPassword = true;
                openVoucher();
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[] {
                    outState
                }, this, quickRedirect, false, 1397))
        {
            PatchProxy.accessDispatchVoid(new Object[] {
                outState
            }, this, quickRedirect, false, 1397);
            return;
        } else
        {
            super.onSaveInstanceState(outState);
            outState.putBoolean("isHasPassword", false);
            return;
        }
    }

}
