/*
 * Renders TypewriterText from a list, three colors and a modifier captured at construction. invoke
 * casts its first argument to a Composer, sets bit 0 of the stored change flags, runs them through
 * the Compose runtime update and passes everything on, returning Unit.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorRowContentWrapper implements Function2 {
   public final int mode;
   public final List items;
   public final long colorA;
   public final long colorB;
   public final long colorC;
   public final Modifier modifier;
   public final int changedFlags;

   /**
    * mode comes last in the parameter list but is stored first; the three color values are kept as
    * raw longs and handed on without change.
    */
   public ColorRowContentWrapper(List items, long colorA, long colorB, long colorC, Modifier modifier, int changedFlags, int mode) {
      this.mode = mode;
      this.items = items;
      this.colorA = colorA;
      this.colorB = colorB;
      this.colorC = colorC;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      long colorA;
      long colorB;
      long colorC;
      Modifier modifier;
      int updatedFlags;
      // The mode 0 branch and the default branch are identical, so every mode produces the same
      // TypewriterText call.
      switch(mode) {
      case 0:
         // For stored flags 8, updateChangedFlags receives 9.
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         colorA = this.colorA;
         colorB = this.colorB;
         colorC = this.colorC;
         modifier = this.modifier;
         // The colors go out in the order A, B, C; since all three are longs, a reordering here
         // would compile silently.
         TypewriterTextKt.TypewriterText(this.items, colorA, colorB, colorC, modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         colorA = this.colorA;
         colorB = this.colorB;
         colorC = this.colorC;
         modifier = this.modifier;
         TypewriterTextKt.TypewriterText(this.items, colorA, colorB, colorC, modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
