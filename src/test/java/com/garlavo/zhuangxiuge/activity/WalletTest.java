/*
 * Checks the wallet flow under Robolectric. A signed-in type-2 user opens WalletActivity straight
 * from an Intent and taps the right title-bar text to reach ChangeDetailsActivity. That screen
 * starts on a ChangeRecordFragment. Tapping the withdrawals-record tab then adds a
 * WithdrawalsRecordFragment and shows that tab's indicator view.
 */
package com.garlavo.zhuangxiuge.activity;

import android.content.Intent;
import android.view.View;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.fragment.ChangeRecordFragment;
import com.garlavo.zhuangxiuge.fragment.WithdrawalsRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTest {

    @Test
    public void theWalletOpensItsChangeDetailsAndTheirTwoRecords() {
        signIn(2, "13800000006", "Qian");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent(app, WalletActivity.class)).setup().get();
        // The details screen is reached through the right title-bar text, so the test first checks
        // that the text is shown.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.titlebar_txt_right).getVisibility());
        click(wallet, R.id.titlebar_txt_right);
        ChangeDetailsActivity details = next(wallet, ChangeDetailsActivity.class);
        assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.change_details_framelayout) instanceof ChangeRecordFragment);
        click(details, R.id.change_details_tv_withdrawals_record);
        // Fragment transactions are committed asynchronously, so this flush makes the second
        // fragment exist before the indicator and fragment list are checked.
        details.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, details.findViewById(R.id.change_details_view_withdrawals_record).getVisibility());
        // Index 1 relies on the change-record fragment still being held at index 0, with the
        // withdrawals fragment added beside it.
        assertTrue(details.getSupportFragmentManager().getFragments().get(1) instanceof WithdrawalsRecordFragment);
    }
}
