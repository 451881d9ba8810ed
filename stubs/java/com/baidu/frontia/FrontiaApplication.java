// Stand-in for Baidu Frontia's FrontiaApplication: a plain Application base class.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
