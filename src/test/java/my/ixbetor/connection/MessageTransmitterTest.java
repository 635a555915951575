package my.ixbetor.connection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.ControllerStandIn;

/**
 * The framed protocol of MessageTransmitter: over a real socket to the controller stand-in, and
 * against scripted replies for the rules a reply must pass (checksum, address, sequence and class,
 * time limit).
 */
class MessageTransmitterTest {

	private ControllerStandIn standIn;

	@AfterEach
	void stop() throws Exception {
		if (standIn != null) standIn.close();
	}

	@Test
	void identityIsReadAndAWriteIsAcknowledgedAndReadBack() throws Exception {
		standIn = new ControllerStandIn(0, "base", 1, 2);
		SocketConnection port = new SocketConnection(1024);
		port.setSocket(new Socket("127.0.0.1", standIn.getPort()));
		MessageTransmitter protocol = new MessageTransmitter(port);

		assertTrue(protocol.transmitMessage((byte) 2, (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 0));
		assertEquals(2, protocol.address);
		assertEquals(19, protocol.data.length);
		assertEquals("SIM0001.05", new String(protocol.data, 6, 10, StandardCharsets.US_ASCII));

		// The framing bytes themselves (DLE, STX, ETX) as data must come through stuffed and back.
		byte[] records = { 0x10, 0x17, 0x18, 5, 1, 2, 3, 4 };
		protocol.data = records.clone();
		assertTrue(protocol.transmitMessage((byte) 2, (byte) 2, (byte) 6, (byte) 3, (byte) 2, 5));
		assertEquals(0, protocol.data.length, "a write is acknowledged by the header alone");
		assertTrue(protocol.transmitMessage((byte) 2, (byte) 1, (byte) 6, (byte) 3, (byte) 2, 0));
		assertArrayEquals(records, protocol.data);
		port.close();
	}

	/** A port whose far end is a function of the request frame: it returns the frames to answer with. */
	static final class ScriptedPort extends CommLock {
		final List<byte[]> requests = new ArrayList<>();
		private final Function<byte[], List<byte[]>> reply;

		ScriptedPort(Function<byte[], List<byte[]>> reply) {
			this.reply = reply;
		}

		@Override
		public void write(byte[] out) {
			ControllerStandIn.FrameReader reader = new ControllerStandIn.FrameReader();
			byte[] frame = null;
			for (byte b : out) {
				byte[] f = reader.add(b);
				if (f != null) frame = f;
			}
			requests.add(out);
			if (frame == null) return;
			for (byte[] r : reply.apply(frame))
				for (byte b : r) receiveByte(b);
		}

		@Override
		public void close() {}

		@Override
		public String getAddress() {
			return "script";
		}

		@Override
		boolean isSerial() {
			return false;
		}
	}

	/** A reply frame to request f, with the given changes. */
	private static byte[] replyTo(byte[] f, int src, int seqDelta, int cls, byte[] data) {
		return ControllerStandIn.encode(0xFF, src, (f[4] & 0xFF) + seqDelta, f[6], cls, f[8], f[9], new byte[6], data);
	}

	private static MessageTransmitter transmitter(ScriptedPort port) {
		MessageTransmitter m = new MessageTransmitter(port);
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(100);
		return m;
	}

	@Test
	void requestFrameIsStuffedAndSummed() {
		// unit 1 answers with the header; unit 0x17 is silent
		ScriptedPort port = new ScriptedPort(f -> f[2] == 1 ? List.of(replyTo(f, 1, 0, f[7], new byte[0])) : List.of());
		MessageTransmitter m = transmitter(port);
		// SEQ starts at 1 and goes up before each send, so the 15th send carries 0x10 (DLE).
		for (int i = 0; i < 14; i++)
			m.transmitMessage((byte) 1, (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 0);
		port.requests.clear();
		m.transmitMessage((byte) 0x17, (byte) 1, (byte) 0x18, (byte) 1, (byte) 1, 0);
		byte[] sent = port.requests.get(0);
		// 17 | 11 00 | 10 07 (DST 0x17) | FF | 10 00 (SEQ 0x10) | 00 | 01 | 10 08 (CLASS 0x18) | 01 01 | 6x00 | CHK | 18
		int sum = 0x11 + 0x17 + 0xFF + 0x10 + 0x01 + 0x18 + 0x01 + 0x01;
		byte[] expected = { 0x17, 0x11, 0x00, 0x10, 0x07, (byte) 0xFF, 0x10, 0x00, 0x00, 0x01, 0x10, 0x08, 0x01, 0x01,
				0, 0, 0, 0, 0, 0, (byte) sum, 0x18 };
		assertArrayEquals(expected, sent);
	}

	@Test
	void replyMustPassChecksumAddressSequenceAndClass() {
		byte[] data = { 7, 8, 9 };

		// a wrong checksum: the frame is dropped, the request fails
		ScriptedPort badSum = new ScriptedPort(f -> {
			byte[] r = replyTo(f, 1, 0, f[7], data);
			r[r.length - 2]++;
			return List.of(r);
		});
		assertFalse(transmitter(badSum).transmitMessage((byte) 1, (byte) 1, (byte) 5, (byte) 1, (byte) 1, 0));

		// a reply from another address is not taken
		ScriptedPort otherUnit = new ScriptedPort(f -> List.of(replyTo(f, 2, 0, f[7], data)));
		assertFalse(transmitter(otherUnit).transmitMessage((byte) 1, (byte) 1, (byte) 5, (byte) 1, (byte) 1, 0));

		// a stale reply (old SEQ) is skipped and the right one that follows is taken
		ScriptedPort stale = new ScriptedPort(f -> List.of(replyTo(f, 1, -1, f[7], new byte[] { 1 }),
				replyTo(f, 1, 0, f[7], data)));
		MessageTransmitter m = transmitter(stale);
		assertTrue(m.transmitMessage((byte) 1, (byte) 1, (byte) 5, (byte) 1, (byte) 1, 0));
		assertArrayEquals(data, m.data);

		// only one more reply is awaited: two replies of another class fail the request
		ScriptedPort wrongClass = new ScriptedPort(f -> List.of(replyTo(f, 1, 0, 6, data), replyTo(f, 1, 0, 6, data)));
		assertFalse(transmitter(wrongClass).transmitMessage((byte) 1, (byte) 1, (byte) 5, (byte) 1, (byte) 1, 0));
	}

	@Test
	void noReplyTimesOutAndRetriesTheGivenNumberOfTimes() {
		ScriptedPort silent = new ScriptedPort(f -> List.of());
		MessageTransmitter m = transmitter(silent);
		long t0 = System.nanoTime();
		assertFalse(m.transmitMessage((byte) 1, (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 0));
		long ms = (System.nanoTime() - t0) / 1_000_000;
		assertTrue(ms >= 150 && ms < 2000, "waited " + ms + " ms");
		assertEquals(1, silent.requests.size());

		silent.requests.clear();
		assertFalse(m.transmitMessage((byte) 1, (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 2));
		assertEquals(3, silent.requests.size(), "attempts 2 means three tries");
	}

	@Test
	void aMessageRetriedUntilCancelledEndsOnceThePortIsClosed() {
		// the device window closes its port while its worker's message gets no reply
		ScriptedPort[] port = new ScriptedPort[1];
		port[0] = new ScriptedPort(f -> {
			port[0].closed = port[0].requests.size() >= 3;
			return List.of();
		});
		MessageTransmitter m = transmitter(port[0]);
		assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> m.transmitMessage((byte) 1, (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 9999)));
		assertEquals(3, port[0].requests.size());
	}

	@Test
	void failedMultiRecordReadIsSplitAndTheHalvesJoined() {
		// the far end only answers reads of at most 2 records
		ScriptedPort small = new ScriptedPort(f -> {
			int count = f[9];
			if (count > 2) return List.of();
			ByteArrayOutputStream d = new ByteArrayOutputStream();
			for (int i = 0; i < count; i++)
				d.write(f[8] + i);
			return List.of(replyTo(f, 1, 0, f[7], d.toByteArray()));
		});
		MessageTransmitter m = transmitter(small);
		assertTrue(m.transmitMessage((byte) 1, (byte) 1, (byte) 3, (byte) 1, (byte) 4, 1));
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, m.data);
	}

	@Test
	void aQueuedJoinAfterAReadGoesOutAsTheHeaderAlone() {
		// reads get three bytes back; any other request is echoed (the far end drops a frame whose
		// length byte does not match it)
		ScriptedPort port = new ScriptedPort(
				f -> List.of(replyTo(f, 1, 0, f[7], f[6] == 1 ? new byte[] { 7, 8, 9 } : new byte[0])));
		MessageTransmitter m = transmitter(port);
		assertTrue(m.transmitMessage((byte) 1, (byte) 1, (byte) 5, (byte) 1, (byte) 1, 0));
		port.requests.clear();
		m.sendCommand((byte) 1, (byte) 22, (byte) 32, (byte) 1, (byte) 1, 0);
		JLabel status = new JLabel();
		m.checkChangeRequests(null, status, (byte) 1);
		assertEquals(1, port.requests.size(), "the join is answered at the first try");
		assertEquals(17, port.requests.get(0)[1], "LEN counts the header and checksum alone");
		assertEquals("", status.getText());
	}
}
