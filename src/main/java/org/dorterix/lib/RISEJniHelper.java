/*
 * Connects the game's native code to AdHelper for banners, a coin purchase, scores and dialogs.
 * The constructor must run before anything else. It stores the activity statically, registers the
 * single SKU and the key string with AdHelper, subscribes this object as the shop callback, and
 * places the banner at the bottom center. The static methods then forward calls to AdHelper.
 * Purchase and coin results come back through doIAPSuccess and doAddCoin, which report to native
 * code via onSMSResultCallback.
 */
package org.dorterix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evvivan.ads.AdHelper;
import com.evvivan.ads.ShopCallback;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RISEJniHelper implements ShopCallback{
    /**
     * Kept static so the static entry points can reach the activity. It is null until the
     * constructor runs, so any method that uses it throws before that.
     */
    private static Cocos2dxActivity mContext;
    private static String strBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg1dnyBL+POQN" +
            "gmPAU7w9nSiGusZrLQ83kK45bul6aULDaA8VazuEo0w2becBAkXZ" +
            "bAxH3IXgwyXbBcAcOzag0/CZleVf5NTlNo8k4uhyZUvbSD8zgfR5" +
            "81k4EXVnjXMBnMZhSmY1d6BlVVm6PmvDRYdAOZiEFvfBaU/9gDsy" +
            "TojbUn2PLSUvgo7u/stTvLCmg7R77d3JhrY5YH3TUrQ/nMphz2rU" +
            "Y6PDUwcerv2i/lfJ25k9JgJ9dJAZg0M/v/rqwIZSzeBKYO9vS5nN" +
            "vwXjwjHzsnQTliAct6CQq42vMjkZEfGRAmt0YJMmVxCT0GqhaGUI" +
            "kOovWs75cJ/WwIxdLwIDAQAB";

    /**
     * Cleared and refilled in the constructor, so building the helper again still leaves exactly
     * one entry. This same list object is passed to both AdHelper.la and AdHelper.x.
     */
    private static List<String> mlstSkuItems = new ArrayList<String>();


    /**
     * Both parameters are ignored, so every request buys the same SKU with the fixed confirmation
     * text.
     */
    public static void keyOnSMSRequest(int pType , int pMoneyType)
    {
        String strSku = "ipetcbi_5";
        String strMessage = "Are you sure to buy 120.000 coins with price 4.99$?";
        AdHelper.x(0, 500, strSku,
                mlstSkuItems, strBase64, strMessage);
    }

    public RISEJniHelper(Cocos2dxActivity pActivity)
    {
        mContext = pActivity;

        mlstSkuItems.clear();
        mlstSkuItems.add("ipetcbi_5");

        AdHelper.la(mContext, "BANTHU",
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1",
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX2",
                mlstSkuItems, strBase64);

        AdHelper.registerCallback(this);
        AdHelper.bc();
    }

    public static boolean isShowTopUp() {
        return true;
    }

    public void onStart() {

    }
	
	public void onStop() {

    }

    public void onDialogDismissed() {

    }

    public static void getFreeCoin() {
    }

    /**
     * Returns whether AdHelper handled the result, which MainActivity uses to decide whether to
     * skip its base handler.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return AdHelper.z(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public static void checkIsActive() {
    }

    /**
     * Implemented in native code, and it receives the coin type and the amount granted.
     */
    public static native boolean onSMSResultCallback(int pType, int pAmount);

    public static void setGravityAdBotLeft() {
        // Posted to the UI thread so the banner is repositioned there, whichever thread calls
        // this.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.bl();
            }
        });
    }

    public static void setGravityAdBotCenter() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.bc();
            }
        });
    }

    public static void showPopup() {
        AdHelper.sp();
    }

    public static void voteGame() {
        AdHelper.ra(mContext.getPackageName());
    }

    public static void moreGame() {
        AdHelper.mg();
    }

    public static void showTopOnline() {
        AdHelper.oss();
    }

    public static void insertTopScore(int pTopScore) {
        AdHelper.ss(pTopScore);
    }

    public static void showAdmob() {
        AdHelper.sa();
    }

    public static void hideAdmob() {
        AdHelper.ha();
    }

    public static void showDialogQuit() {
        AdHelper.spe();
    }

    public static void showToast(final String pMessage) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, pMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void doIAPSuccess(String strSku) {
        // Null or empty SKUs grant nothing. The SKU match ignores case, so "IPETCBI_5" also grants
        // 120000 coins with type 0, while any other SKU grants nothing.
        if ((strSku != null) && (strSku.length() > 0))
        {
            if (strSku.equalsIgnoreCase("ipetcbi_5"))
            {
                int iCoin = 120000;
                onSMSResultCallback(0, iCoin);
            }
        }
    }

    @Override
    public void doAddCoin(int type, int amount) {
        // Coin grants reported by AdHelper are passed to native code unchanged.
        onSMSResultCallback(type, amount);
    }
}
