/*
 * Cocos2d-x activity that sets up the RISEJniHelper bridge after the base onCreate has run.
 */
package com.m2w.pschibi;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.dorterix.lib.RISEJniHelper;

public class MainActivity extends Cocos2dxActivity { 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	new RISEJniHelper(this);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper sees activity results first, and the base class gets a result only when the
		// helper returns false.
		if (!RISEJniHelper.onActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
