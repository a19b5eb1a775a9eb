// Stand-in for the Hyphenate IM SDK EMMessageBody.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
