/*
 * Encodes and decodes a binary log packet: a fixed header, a name, then a count of length-prefixed
 * text entries. Pack writes the header and name and asks MultiLogPack for the body, which
 * concatenates each LogContent's 2-byte size and bytes; decode walks the same layout with a
 * running offset. The inner classes are non-static, so they are created through an outer instance
 * and share its clipping setBytes and getBytes helpers.
 */
package com.obbetia.log;

import com.obbetia.user.SkyPlayerEntryInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * Pack format:
 * length(4)，ver(2)，cmd(2)，uiSeq(4)，backstage长度(2)，backstage，name长度(2)，name，logPack内容
 */
public class LogPackByte {
    /**
     * 4 len + 2 ver + 2 cmd + 4 uiSeq + 2 backstage length + 20 backstage + 2 name length = 36; it
     * assumes backstage stays 20 bytes.
     */
    private static final int HEAD_LEN = 36;
    /**
     * Only this cmd carries a body; any other cmd encodes to null and decodes just the header.
     */
    private static final short MULTI_LOG = 2;
    /**
     * Shared by all instances and incremented under the class lock in getSeq, so the first call
     * returns 1.
     */
    private static int m_uiSeq = 0;

    public Pack client = new Pack();

    public class Pack implements Log {
        public int len;
        public short ver;
        public short cmd = MULTI_LOG;
        public int uiSeq;
        public byte[] backstage = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                0x20, 0x20, 0x20, 0x20};
        public String name;
        public MultiLogPack multiLogPack = new MultiLogPack();

        public Pack() {
        }

        @Override
        public byte[] encode() {
            // Precondition: name must be non-null. Both getBytes here and new String in decode use
            // the platform default charset, so they match only on the same charset.
            byte[] packBytes = null;
            // Sized in the name's bytes, which decode reads back by the length written below.
            byte[] headerByte = new byte[HEAD_LEN + name.getBytes().length];
            
            int offset = 0;
            // Worked sizes: name "pc_test" is 7 bytes, so the header is 36 + 7 = 43 bytes and the
            // body starts at offset 43.
            setBytes(headerByte, ByteConvert.intToBytes(len), offset);
            offset += 4;

            setBytes(headerByte, ByteConvert.shortToBytes(ver), offset);
            offset += 2;
            
            setBytes(headerByte, ByteConvert.shortToBytes(cmd), offset);
            offset += 2;
            
            setBytes(headerByte, ByteConvert.intToBytes(uiSeq), offset);
            offset += 4;
            
            setBytes(headerByte, ByteConvert.shortToBytes((short) backstage.length), offset);
            offset += 2;
            
            setBytes(headerByte, backstage, offset);
            offset += backstage.length;
            
            setBytes(headerByte, ByteConvert.shortToBytes((short) name.getBytes().length), offset);
            offset += 2;
            
            setBytes(headerByte, name.getBytes(), offset);
            offset += name.getBytes().length;
            
            if(cmd == MULTI_LOG) {
            	byte[] contentByte = multiLogPack.encode();
            	if(contentByte != null) {
            		packBytes = new byte[headerByte.length + contentByte.length];
            		offset = 0;
            		setBytes(packBytes, headerByte, offset);
            		offset += headerByte.length;
            		
            		setBytes(packBytes, contentByte, offset);
            		offset += contentByte.length;
            	}
            }
            // nothing to send when there is no log content
            if (packBytes != null) {
            	// Patches the first four bytes with the total size, replacing whatever len held.
            	setBytes(packBytes, ByteConvert.intToBytes(packBytes.length), 0);
            }
            return packBytes;
        }

        @Override
        public void decode(byte[] pack) {
            // Reads fields in encode's order; a short input leaves the rest of each target
            // unchanged, because getBytes stops at the end of the source.
            int offset = 0;
            byte[] intBytes = new byte[4];
            getBytes(intBytes, pack, offset);
            this.len = ByteConvert.bytesToInt(intBytes);
            offset += 4;
            
            byte[] shortBytes = new byte[2];
            getBytes(shortBytes, pack, offset);
            this.ver = ByteConvert.bytesToShort(shortBytes);
            offset += 2;
            
            // shortBytes and intBytes are reused for every 2- and 4-byte field.
            getBytes(shortBytes, pack, offset);
            this.cmd = ByteConvert.bytesToShort(shortBytes);
            offset += 2;
            
            getBytes(intBytes, pack, offset);
            this.uiSeq = ByteConvert.bytesToInt(intBytes);
            offset += 4;

            offset += 2;//backstage的长度
            // Fills the existing backstage array in place, 20 bytes, whatever length was written
            // before it.
            getBytes(backstage, pack, offset);
            offset += backstage.length;
            
            getBytes(shortBytes, pack, offset);
            short nameLen = ByteConvert.bytesToShort(shortBytes);
            offset += 2;
            
            byte[] nameByte = new byte[nameLen];
            getBytes(nameByte , pack, offset);
            offset += nameByte.length ;
            this.name = new String(nameByte);
            
            if(cmd == MULTI_LOG) {
            	// Body is everything after header and name: a 150-byte packet with a 7-byte name
            	// gives 150 - 36 - 7 = 107 bytes.
            	byte[] logPack = new byte[pack.length - HEAD_LEN- nameByte.length];
            	getBytes(logPack, pack, offset);
            	multiLogPack.decode(logPack);
            	offset += logPack.length;
            }
        }
    }

    public class MultiLogPack implements Log {
        /**
         * Every entry's content must be non-null when encoding, because each entry's encoding is
         * read without a null check.
         */
        public List<LogContent>  logList = new ArrayList<>();

        public MultiLogPack() {
        }

        @Override
        public byte[] encode() {
        	byte[] logPack = null;
			// An empty list encodes to null, which makes Pack.encode return null as well.
			if(!logList.isEmpty()) {
				// Collects all entry bytes first so the final size is known: entries "ab" and "c"
				// encode to 4 and 3 bytes, giving 2 + 7 = 9 bytes.
				List<Byte> tmpList = new ArrayList<Byte>();
				for(int i = 0; i < logList.size(); i ++) {
					LogContent logCont = logList.get(i);
					byte[] contentBytes = logCont.encode();
					for(int j = 0; j < contentBytes.length; j ++) {
						tmpList.add(contentBytes[j]);
					}
				}
				Object[] tmpBytes = tmpList.toArray();
				logPack = new byte[2+tmpBytes.length];
				int offset = 0;
				
				// The count is a short in the first two bytes; entry bytes start at index 2.
				byte[] logSizeBytes = ByteConvert.shortToBytes((short) logList.size());
				setBytes(logPack, logSizeBytes, offset);
				for(int i = 0; i < tmpBytes.length; i ++) {
					logPack[i+2] = (Byte) tmpBytes[i];
				}
			}
			else {
				System.err.println("LogPackByte.MultiLogPack.encode()， logList.isEmpty");
			}
			
			return logPack;
        }

        @Override
        public void decode(byte[] logPack) {
            // Two bytes or fewer are ignored and leave logList as it was, since clear runs only
            // inside this branch.
            if(logPack.length > 2) {
    			int offset = 0;
            	byte[] logSizeByte = new byte[2];
            	getBytes(logSizeByte , logPack, offset);
            	int logListSize = ByteConvert.bytesToShort(logSizeByte);
            	offset += logSizeByte.length;
            	
            	this.logList.clear();
            	for(int i = 0; i < logListSize; i ++) {
            		byte[] shortByte = new byte[2];
            		getBytes(shortByte , logPack, offset);
            		short contentSize = ByteConvert.bytesToShort(shortByte);
            		// Copies the entry with its 2-byte size prefix, because LogContent.decode
            		// expects it; offset then moves by size + 2 to the next entry.
            		byte[] contentByte = new byte[contentSize+2];
            		getBytes(contentByte , logPack, offset);

            		LogContent logContent = new LogContent();
            		logContent.decode(contentByte);
            		this.logList.add(logContent);
            		offset += contentByte.length;
            	}
            }
        }
    }

    public class LogContent implements Log{
        public String content;

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public byte[] encode() {
        	// Null content encodes to null; otherwise the layout is a 2-byte size followed by the
        	// bytes.
        	byte[] contByte = null;
            if(content != null) {
    			int contentSize = content.getBytes().length;
    			contByte = new byte[contentSize+2];
    			int offset = 0;
    			// setBytes clips the size bytes to the array, and the content written from offset
    			// 2 then overwrites anything placed past the first two bytes.
    			setBytes(contByte, ByteConvert.intToBytes(contentSize), offset);
    			offset +=2;
    			
               	setBytes(contByte, content.getBytes(), offset);
            }
        
            return contByte;
        }

        @Override
        public void decode(byte[] logByte) {
    		int offset = 0;
        	byte[] sizeByte = new byte[2];
        	getBytes(sizeByte , logByte, offset);
        	offset += sizeByte.length;
        	
        	short contentSize = ByteConvert.bytesToShort(sizeByte);
        	// Reads exactly the announced size from offset 2; extra trailing bytes are ignored.
        	byte[] contentByte = new byte[contentSize];
        	getBytes(contentByte, logByte, offset);
        	this.content = new String(contentByte);
        }
    }

    public interface Log {
        byte[] encode();

        void decode(byte[] pack);
    }

    public LogPackByte() {
    }

    /**
     * Copies header fields and a new list holding the same LogContent objects, so editing an
     * entry's content shows in both packs; backstage keeps its default array.
     */
    public LogPackByte(LogPackByte pack) {
        this.client.len = pack.client.len;
        this.client.ver = pack.client.ver;
        this.client.cmd = pack.client.cmd;
        this.client.uiSeq = pack.client.uiSeq;
        this.client.name = pack.client.name;
        this.client.multiLogPack.logList = new ArrayList<>(pack.client.multiLogPack.logList);
    }

    public static synchronized int getSeq() {
        return ++m_uiSeq;
    }
    
    /**
     * Copies only what fits from offset onward, and anything past the end of target is dropped.
     */
    private void setBytes(byte[] target, byte[] source,  int offset) {
    	for(int i = 0 ; i < source.length && i < target.length-offset; i ++) {
    		target[i+offset] = source[i];
    	}
    }
    
    /**
     * Mirror of setBytes: copies source bytes from offset into target starting at index 0,
     * stopping when either array runs out.
     */
    private void getBytes(byte[] target, byte[] source, int offset) {
    	for(int i = 0 ; i < source.length-offset && i < target.length ; i ++) {
    		target[i] = source[i+offset];
    	}
    }
    
    public static void main(String[] args) {
		LogPackByte logPack =  new LogPackByte();
		testLogPack(logPack);
	}
    
    
    private static void testLogContent(LogPackByte pack) {
    	SkyPlayerEntryInfo entry = new SkyPlayerEntryInfo("9527", "com.obbetia.tvos.userservice", "我的收藏");
		LogContent tmpLog = pack.new LogContent();
		tmpLog.setContent(entry.toString());
		
		byte[] afterByte = tmpLog.encode();
		tmpLog.setContent(null);
		System.out.println("content = " + tmpLog.content);
		
		tmpLog.decode(afterByte);
		System.out.println("content = " + tmpLog.content);
    }
    
    private static void testMultiLog(LogPackByte pack) {
		MultiLogPack multiLog = getMultiLogPack(pack);
		for(LogContent log : multiLog.logList) {
			System.out.println("before, log = " + log.content);
		}
		
		byte[] afterByte = multiLog.encode();
		multiLog.logList.clear();
		multiLog.decode(afterByte);
		
		System.out.println("log size = " + multiLog.logList.size());
		for(LogContent log : multiLog.logList) {
			System.out.println("after, log = " + log.content);
		}
    }

	/**
	 * Builds a packet named "pc_test" with five entries, encodes it, decodes it into the same Pack
	 * and prints the recovered fields.
	 */
	private static void testLogPack(LogPackByte pack) {
		pack.client.name = "pc_test";
		pack.client.ver = 10001;
		pack.client.cmd = MULTI_LOG;
		pack.client.multiLogPack = getMultiLogPack(pack);
		
		byte[] packBytes = pack.client.encode();
		System.out.println("after bytes = " + packBytes);
		System.out.println("string = " + new String(packBytes));

		
		pack.client.decode(packBytes);
		System.out.println("name = " + pack.client.name);
		System.out.println("ver = " + pack.client.ver);
		System.out.println("cmd = " + pack.client.cmd);
		System.out.println("uiSeq = " + pack.client.uiSeq);
		for(LogContent logContent : pack.client.multiLogPack.logList) {
			System.out.println("content = " + logContent.content);
		}
	}

    private static List<LogContent> getLogList(LogPackByte pack) {
        String pkgNames[] = {"com.obbetia.tvos.userservice", "com.obbetia.tvos.deservice", "com.skworth.tvos.systemservice"};
        String entrys[] = {"搜索", "在线影视", "历史", "我的收藏", "推送"};

        System.out.println("LogPackTest.getLogList()");
        List<LogContent> logList = new ArrayList<LogContent>();
        for (int i = 0; i < 5; ++i) {
            // Entry i gets id i*100, package i%3 and label i%5, so ids run 0, 100, 200, 300, 400.
            SkyPlayerEntryInfo skyPlayerPage = new SkyPlayerEntryInfo(String.valueOf(i*100), pkgNames[i%3], entrys[i%5]);
            LogPackByte.LogContent tmpLog = pack.new LogContent();
            tmpLog.setContent(skyPlayerPage.toString());

            logList.add(tmpLog);
        }
        return logList;
    }

    private static MultiLogPack getMultiLogPack(LogPackByte pack) {
        System.out.println("LogPackTest.getMultiLogPack()");
        LogPackByte.MultiLogPack multiLogPack = pack.new MultiLogPack();
        multiLogPack.logList = LogPackByte.getLogList(pack);
        return multiLogPack;
    }

    public static void printLogList(LogPackByte pack) {
        for (int i = 0; i < pack.client.multiLogPack.logList.size(); ++i) {
            System.out.println(i +", log = " + pack.client.multiLogPack.logList.get(i).content);
        }
    }
}
