package my.ixbetor.micromag_v12;

import my.ixbetor.ColoredTable;

/**
 * Runnable that calls owner.applyRowHeightsPair with the two SI tables given at construction, so
 * the call can be posted to run later.
 */
final class PairArgRunnable implements Runnable {

	private AlarmLogTab owner;

	private ColoredTable firstArg;

	private ColoredTable secondArg;

    PairArgRunnable(AlarmLogTab owner, ColoredTable a1, ColoredTable a2) {
        this.owner = owner;

        firstArg = a1;
        secondArg = a2;
   }

   @Override
   public final void run() {
   	   owner.applyRowHeightsPair(firstArg, secondArg);
	   }

}
