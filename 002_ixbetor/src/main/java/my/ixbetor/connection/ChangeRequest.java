package my.ixbetor.connection;

/**
 * One queued write of a MessageTransmitter: the command, the data class (record type), the first
 * record, the number of records and their bytes. checkChangeRequests sends it on the next poll.
 */
final class ChangeRequest
{
	final MessageTransmitter owner;

	final byte command;

	final int recordType;

	final int startIndex;

	final int count;

	private final byte[] data;

	ChangeRequest(MessageTransmitter owner, byte command, int recordType, int startIndex, int count, byte[] data)
	{
		this.owner = owner;
		this.command = command;
		this.recordType = recordType;
		this.startIndex = startIndex;
		this.count = count;
		this.data = data;
	}

	final byte getCommand()
	{
		return command;
	}

	final byte getRecordType()
	{
		return (byte) recordType;
	}

	final short getStartIndex()
	{
		return (short) startIndex;
	}

	final byte getCount()
	{
		return (byte) count;
	}

	final byte[] getData()
	{
		return data;
	}
}
