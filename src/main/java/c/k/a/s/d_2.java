/*
 * Wraps one UCropView, kept in a final public field, behind an interface.
 */
package c.k.a.s;

import com.yalantis.ucrop.view.UCropView;

public class d_2 implements c.k.a.o.c_2 {
    public final UCropView a;

    public d_2(UCropView UCropView) {
        a = UCropView;
    }
}
