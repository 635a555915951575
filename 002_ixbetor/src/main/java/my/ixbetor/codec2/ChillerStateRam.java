package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Live state of the LWC controllers (data class 56, model 109), 584 bytes: the unit status and
 * alarm state, the time in that status, the LWC value, then eight 72-byte loop records (loop
 * state and values, pump state with eight pump stages, cool/heat stage state and six value
 * pairs). Multi-byte values are little-endian.
 */
public class ChillerStateRam {

	public static final int SIZE = 584;

	public byte unitStatus;
	public byte state;
	public int statusTime;
	public short lwc;
	public Loop[] loops = new Loop[8];

	public ChillerStateRam() {
		for (int i = 0; i < loops.length; i++) {
			loops[i] = new Loop();
		}
	}

	/** Decodes a 584-byte reply; any other length changes nothing. */
	public void parse(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		unitStatus = b.get();
		state = b.get();
		statusTime = b.getInt();
		lwc = b.getShort();
		for (Loop l : loops) {
			l.loopState = b.get();
			l.loopTime = b.getInt();
			l.setpoint = b.getShort();
			l.reading = b.getShort();
			l.loopC = b.getShort();
			l.loopD = b.getShort();
			l.loopI = b.getShort();
			l.loopJ = b.getShort();
			l.pumpState = b.get();
			l.pumpTime = b.getInt();
			l.pumpValue = b.getShort();
			l.pumpsRunning = b.get();
			l.pumpsAvailable = b.get();
			l.analogOutput = b.get();
			l.activePumpStage = b.get();
			for (Stage s : l.pumpStages) {
				s.state = b.get();
			}
			l.stageState = b.get();
			l.stageTime = b.getInt();
			l.stageValue = b.getShort();
			l.stagesOn = b.get();
			l.stagesTotal = b.get();
			l.stageReading = b.getShort();
			l.activeStage = b.get();
			for (Pair p : l.pairs) {
				p.first = b.getShort();
				p.second = b.getShort();
			}
		}
	}

	/** One loop: state, pump group with its stages, cool/heat stage group and value pairs. */
	public static class Loop {
		public byte loopState;
		public int loopTime;
		public short setpoint;
		public short reading;
		public short loopC;
		public short loopD;
		public short loopI;
		public short loopJ;
		public byte pumpState;
		public int pumpTime;
		public short pumpValue;
		public byte pumpsRunning;
		public byte pumpsAvailable;
		public byte analogOutput;
		public byte activePumpStage;
		public Stage[] pumpStages = new Stage[8];
		public byte stageState;
		public int stageTime;
		public short stageValue;
		public byte stagesOn;
		public byte stagesTotal;
		public short stageReading;
		public byte activeStage;
		public Pair[] pairs = new Pair[6];

		public Loop() {
			for (int i = 0; i < pumpStages.length; i++) {
				pumpStages[i] = new Stage();
			}
			for (int i = 0; i < pairs.length; i++) {
				pairs[i] = new Pair();
			}
		}
	}

	/** State of one pump stage. */
	public static class Stage {
		public byte state;
	}

	/** Two values of a loop. */
	public static class Pair {
		public short first;
		public short second;
	}
}
