/*
 * Turns queued Messages into edit-box calls on the held GameActivity. It picks the call from the
 * message's what code and passes either the message's Bundle or its arg1 and arg2 ints.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.os.Handler;
import android.os.Message;

final class MainThreadMessageHandler extends Handler {

	final GameActivity activity;
	
	MainThreadMessageHandler(GameActivity activity) {

		this.activity = activity;

	}

	@Override
	public final void handleMessage(Message message) {
		
		// The what code is used as an index into MainThreadMsgType's constants in declaration
		// order, so reordering that enum remaps every sender's codes, and a code outside the range
		// throws ArrayIndexOutOfBoundsException.
		GameActivity.MainThreadMsgType type = GameActivity.MainThreadMsgType.values()[message.what];
		switch(type) {

		case MSG_CREATE_EDIT:

			activity.createEditBox(message.getData());
			break;

		case MSG_REMOVE_EDIT:

			activity.deleteEditBox(message.arg1);
			break;

		case MSG_EDIT_ON_OFF:

			activity.editBoxOnOff(message.getData());
			break;

		case MSG_SET_TEXT:

			activity.setEditBoxText(message.getData());
			break;

		case MSG_SET_EDIT_MAX:

			activity.setEditBoxMax(message.arg1, message.arg2);
			break;

		default:
			break;

		}

	}

}
