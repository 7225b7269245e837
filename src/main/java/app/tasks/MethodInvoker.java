/*
 * Holds two captured values and uses them in either callback. invoke passes them with its argument
 * to a static helper. apply casts them to a String and an Object array, calls M on its argument
 * and returns null.
 */
package app.tasks;

import com.applovin.exoplayer2.am;

// Merged from multiple lambda hosts
public final class MethodInvoker implements u.a_2, com.applovin.exoplayer2.l.p.a_2 {
    @Override
    public final void invoke(final Object o) {
        com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) f1, (am) f2,
                (com.applovin.exoplayer2.a.b_2) o);
    }
    
    @Override
    public Object apply(final Object o) {
        final String s = (String) f1;
        final Object[] parcelables = (Object[]) f2;
        ((r1.b_2) o).M(s, parcelables);
        return null;
    }
    
    public final Object f1;
    public final Object f2;
    
    public MethodInvoker(final Object f1, final Object f2) {
        this.f1 = f1;
        this.f2 = f2;
    }
}
