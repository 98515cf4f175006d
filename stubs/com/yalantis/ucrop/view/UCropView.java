// Stand-in for uCrop's UCropView (only what c.k.a.s needs to compile).
package com.yalantis.ucrop.view;

public class UCropView {
}
