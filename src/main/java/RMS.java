import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The record store. "level" holds the highest level reached; "topscore" holds the table of the
 * five best names and scores, best first. The sixth slot of names and scores takes the row that
 * a new top score pushes out; only the first five are stored.
 */
public class RMS
{
    static int varlevel = 1;
    static String[] names = new String[6];
    static int[] scores = new int[6];

    /**
     * Reads the highest level reached back at start. Before any play it stays 1.
     */
    static void readlevel()
    {
        byte[] data = read("level");
        if (data != null)
        {
            varlevel = data[0];
        }
    }

    static void savelevel()
    {
        write("level", new byte[] { (byte) varlevel });
    }

    /**
     * Fills names and scores from the stored table. Rows never stored read as "---" and 0.
     */
    static void readscore(String[] names, int[] scores)
    {
        byte[] data = read("topscore");
        try
        {
            DataInputStream in = data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
            for (int i = 0; i < 5; i++)
            {
                names[i] = in == null ? "---" : in.readUTF();
                scores[i] = in == null ? 0 : in.readInt();
            }
        } catch (Exception e)
        {
            System.out.println("readscore exception " + e);
        }
    }

    static void savescore(String[] names, int[] scores)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < 5; i++)
            {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }
            write("topscore", bytes.toByteArray());
        } catch (Exception e)
        {
            System.out.println("savescore exception " + e);
        }
    }

    /**
     * Each store holds one record; a store not yet created reads as null.
     */
    private static byte[] read(String store)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(store, false);
            byte[] data = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception e)
        {
            return null;
        }
    }

    private static void write(String store, byte[] data)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            if (rs.getNumRecords() == 0)
            {
                rs.addRecord(data, 0, data.length);
            } else
            {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e)
        {
            System.out.println("RMS exception " + e);
        }
    }
}
