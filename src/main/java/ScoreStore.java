/*
 * Saves and loads five integer scores in the record store named top5, one record per score holding
 * a single int, with record IDs 1 to 5 matching array slots 0 to 4. Each call opens and closes the
 * store, and any failure is caught, so loading returns whatever was read, with zeros elsewhere.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

class ScoreStore {

    private RecordStore store = null;

    public ScoreStore() {
    }

    public int[] loadScores() {
        int[] scores = {0, 0, 0, 0, 0};
        try {
            store = RecordStore.openRecordStore("top5", true);
            // An empty store is seeded with five zeros; the nested open in saveScores is matched
            // by its own close, so the close below still balances this method's open.
            if (store.getNumRecords() == 0) {
                saveScores(scores);
            } else {
                for (int i = 1; i < 6; i++) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(i));
                    DataInputStream dais = new DataInputStream(bais);
                    try {
                        scores[i - 1] = dais.readInt();
                    } catch (EOFException e1) {
                    } catch (IOException e2) {
                    }
                }
            }
            store.closeRecordStore();
        } catch (Exception e3) {
        }
        return scores;

    }

    public void saveScores(int[] scores) {
        ByteArrayOutputStream baos;
        DataOutputStream daos;
        byte[] bt;
        try {
            store = RecordStore.openRecordStore("top5", true);
            for (int i = 1; i < 6; i++) {
                baos = new ByteArrayOutputStream();
                daos = new DataOutputStream(baos);
                try {
                    daos.writeInt(scores[i - 1]);
                } catch (IOException e1) {
                }
                bt = baos.toByteArray();
                // In a new store the count is below five on every pass, so records 1 to 5 are
                // appended in order; once five exist, each pass overwrites record i.
                if (store.getNumRecords() < 5) {
                    store.addRecord(bt, 0, bt.length);
                } else {
                    store.setRecord(i, bt, 0, bt.length);
                }
            }
            store.closeRecordStore();
        } catch (Exception ex) {
        }
    }
}
