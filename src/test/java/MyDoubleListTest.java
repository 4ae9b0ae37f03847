/*
 * Pins MyDoubleList's order: remove returns stored indices from the highest value down, and
 * getElem reports the next one without removing it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyDoubleListTest
{
    @Test
    public void intensiteDecroissante()
    {
        MyDoubleList liste=new MyDoubleList();
        liste.add(1.0,10);
        liste.add(3.0,30);
        liste.add(2.0,20);
        assertEquals(30,liste.getElem());
        assertEquals(30,liste.remove());
        assertEquals(20,liste.remove());
        assertFalse(liste.isEmpty());
        assertEquals(10,liste.remove());
        assertTrue(liste.isEmpty());
    }
    
    @Test
    public void egalitesEtDoublons()
    {
        MyDoubleList liste=new MyDoubleList();
        liste.add(2.0,5);
        liste.add(2.0,3);
        // Equal values come out as 5 then 3, and re-adding the pair (2.0,5) creates no second
        // entry, so the list empties after two removals.
        liste.add(2.0,5);
        assertEquals(5,liste.remove());
        assertEquals(3,liste.remove());
        assertTrue(liste.isEmpty());
    }
}
