/*
 * Redraws the monthly trend line chart from two lists and a modifier fixed at construction. invoke
 * casts its first argument to a Composer, derives updated change flags from the stored ones and
 * calls TrendChartComposables.MonthlyTrendLineChart, returning Unit.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListPairContentWrapper implements Function2 {
   public final int mode;
   public final List items;
   public final List secondaryItems;
   public final Modifier modifier;
   public final int changedFlags;

   /**
    * mode is the last constructor parameter but is stored first; none of the fields change after
    * construction, so every invoke draws from the same two lists.
    */
   public ListPairContentWrapper(List items, List secondaryItems, Modifier modifier, int changedFlags, int mode) {
      this.mode = mode;
      this.items = items;
      this.secondaryItems = secondaryItems;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Both the mode 0 branch and the default branch build identical arguments, so any mode gives
      // the same chart.
      switch(mode) {
      case 0: {
         // The lowest flag bit is set before the runtime update; stored flags 4 become 5.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         List secondaryItems = this.secondaryItems;
         Modifier modifier = this.modifier;
         // items goes first and secondaryItems second; the two lists share a type, so swapping
         // them still compiles but feeds each into the other's parameter.
         TrendChartComposables.MonthlyTrendLineChart(this.items, secondaryItems, modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         List secondaryItems = this.secondaryItems;
         Modifier modifier = this.modifier;
         TrendChartComposables.MonthlyTrendLineChart(this.items, secondaryItems, modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
