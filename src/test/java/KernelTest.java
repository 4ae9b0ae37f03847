/*
 * Checks Kernel.convolve, mostly on side-3 masks from masque filled 1, 2, 3…, so each expected
 * number names its mask cell: a nonzero pixel's mask cell lands at that pixel plus the cell's
 * offset, scaled by the pixel value, and cells falling outside the image are dropped; printing and
 * the mapping from index to offset are also pinned.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class KernelTest
{
    static Kernel masque(int n)
    {
        Kernel k=new Kernel(n,3);
        for(int i=0;i<k.val.length;i++)
        {
            k.val[i]=i+1;
        }
        return k;
    }
    
    @Test
    public void convolve2DAuBord()
    {
        double []image=new double[16];
        // Pixel (3,0) holds 2, and only mask values 4, 5, 7 and 8, at offsets (-1,0), (0,0),
        // (-1,1) and (0,1), land inside the image.
        image[3]=2;
        double []attendu=new double[16];
        attendu[2]=8;
        attendu[3]=10;
        attendu[6]=14;
        attendu[7]=16;
        assertArrayEquals(attendu,masque(2).convolve(image,new int[]{4,4}),1e-12);
        
        // wider than tall
        Kernel k=new Kernel(2,3);
        k.val[4]=1;
        k.val[5]=2;
        image=new double[18];
        image[15]=1;
        attendu=new double[18];
        attendu[15]=1;
        attendu[16]=2;
        assertArrayEquals(attendu,k.convolve(image,new int[]{6,3}),1e-12);
        
        // taller than wide
        GaussianKernel g=new GaussianKernel(1.0,2);
        image=new double[18];
        image[13]=1;
        attendu=new double[18];
        for(int r=2;r<6;r++)
        {
            for(int c=0;c<3;c++)
            {
                // Source (1,4) plus offset (c-1,r-4) gives (c,r), and rows 2 to 5 with columns 0
                // to 2 are where the 5×5 mask overlaps the image.
                attendu[r*3+c]=g.val[(r-2)*5+c+1];
            }
        }
        assertArrayEquals(attendu,g.convolve(image,new int[]{3,6}),1e-12);
    }
    
    @Test
    public void convolve3D()
    {
        double []image=new double[24];
        image[16]=1;
        // Image[16] is x=0, y=1, z=1, and offset dx=-1 leaves the image; index 0 takes offset
        // (0,-1,-1), which is mask value 2.
        double []attendu={2,3,0,0, 5,6,0,0, 8,9,0,0, 11,12,0,0, 14,15,0,0, 17,18,0,0};
        assertArrayEquals(attendu,masque(3).convolve(image,new int[]{4,3,2}),1e-12);
    }
    
    @Test
    public void convolve4D()
    {
        double []image=new double[16];
        image[0]=1;
        double []attendu={41,42,44,45, 50,51,53,54, 68,69,71,72, 77,78,80,81};
        assertArrayEquals(attendu,masque(4).convolve(image,new int[]{2,2,2,2}),1e-12);
    }
    
    @Test
    public void convolveAutreDimension()
    {
        assertNull(masque(1).convolve(new double[3],new int[]{3}));
    }
    
    @Test
    public void afficheKernel()
    {
        PrintStream out=System.out;
        ByteArrayOutputStream texte=new ByteArrayOutputStream();
        System.setOut(new PrintStream(texte,true));
        try
        {
            masque(2).afficheKernel();
        }
        finally
        {
            // Restored in finally so that a failed call does not leave stdout captured for later
            // tests.
            System.setOut(out);
        }
        String n=System.lineSeparator();
        assertEquals(n+"......"+n+" 1.0 2.0 3.0"+n+" 4.0 5.0 6.0"+n+" 7.0 8.0 9.0",texte.toString());
    }
    
    @Test
    public void getCoordKernel()
    {
        Kernel k=masque(3);
        assertArrayEquals(new int[]{-1,-1,-1},k.getCoordKernel(0));
        assertArrayEquals(new int[]{0,0,0},k.getCoordKernel(13));
        // Index 5 is x=2, y=1, z=0 because x varies fastest, which gives offsets (1,0,-1).
        assertArrayEquals(new int[]{1,0,-1},k.getCoordKernel(5));
        assertArrayEquals(new int[]{1,1,1},k.getCoordKernel(26));
    }
}
