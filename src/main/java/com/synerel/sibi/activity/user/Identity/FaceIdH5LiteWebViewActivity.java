package com.synerel.sibi.activity.user.Identity;

import com.synerel.sibi.activity.WebActivity;

/**
 * The face check of the advanced verification: the web page of the "url" extra (the verifying service's own
 * page), titled by the page.
 */
public class FaceIdH5LiteWebViewActivity extends WebActivity {
}
