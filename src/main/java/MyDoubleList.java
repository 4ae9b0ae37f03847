/*
 * Keeps (intensity, pixel) pairs as Point2D.Double in a Vector, with intensity as x and the pixel
 * index as y, ordered so that the head has the highest intensity. add inserts in order, getElem
 * reads the head pixel and remove pops it, so the list serves as a max-priority queue of pixels.
 */
import java.awt.geom.Point2D;
import java.util.Vector;

public class MyDoubleList 
{
    Vector v;
    
  //Constructor
    public MyDoubleList()
    {
        v=new Vector(1,1);
    }
    
    public MyDoubleList(int i)
    {
        v=new Vector(i);
    }
    
    public boolean isEmpty()
    {
        return v.isEmpty();
    }
    
    public void add(double intensity, int pixel) //Here intensity is double while pixel is int
    {
        int i=0;
        int found=0;
        if(v.isEmpty())
        {
            v.add(new Point2D.Double(intensity,pixel));
        }
        else
        {
            // kept sorted by decreasing intensity; an identical entry is not added twice
            for(;i<v.size() && ((Point2D.Double)v.elementAt(i)).getX()>=intensity && found==0;i++)
            {
                if(((Point2D.Double)v.elementAt(i)).getX()==intensity && ((Point2D.Double)v.elementAt(i)).getY()==pixel)
                {
                    found=1;
                }
            }
            // The scan stops at the first smaller intensity, so a new pair goes after every pair
            // of equal intensity and ties come out in insertion order.
            if(found==0)
            {
                if(i==v.size())
                {
                    v.add(new Point2D.Double(intensity,pixel));
                }
                else
                {
                     v.add(i,new Point2D.Double(intensity,pixel));
                }
            }
        }
    }
    
    public int getElem()
    {
        return (int)((Point2D.Double)v.elementAt(0)).getY();
    }
    
    
    /**
     * Vector.elementAt(0) throws on an empty list, both here and in getElem.
     */
    public int remove()
    {
        int i=(int)((Point2D.Double)v.elementAt(0)).getY();
        v.remove(0);
        return i;
    }
}
