/*
 * Pins GaussianKernel's mask for sigma 1 in two and three dimensions: the centre holds 1, and a
 * cell at squared distance d² from it holds exp(-d²/2); sigma 0.5 gives a side of 3.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaussianKernelTest
{
    @Test
    public void masque2D()
    {
        GaussianKernel g=new GaussianKernel(1.0,2);
        assertEquals(5,g.length);
        assertEquals(25,g.val.length);
        assertEquals(1.0,g.val[12],1e-12);
        assertEquals(Math.exp(-0.5),g.val[13],1e-12);
        assertEquals(Math.exp(-0.5),g.val[7],1e-12);
        assertEquals(Math.exp(-4.0),g.val[0],1e-12);
    }
    
    @Test
    public void coteImpair()
    {
        assertEquals(3,new GaussianKernel(0.5,2).length);
    }
    
    @Test
    public void masque3D()
    {
        GaussianKernel g=new GaussianKernel(1.0,3);
        assertEquals(125,g.val.length);
        assertEquals(1.0,g.val[62],1e-12);
        assertEquals(Math.exp(-0.5),g.val[87],1e-12);
        assertEquals(Math.exp(-6.0),g.val[124],1e-12);
        // Index 4*25+2*5+3 is x=3, y=2, z=4, which is offset (1,0,2) from the centre, so d² is 5.
        assertEquals(Math.exp(-2.5),g.val[4*25+2*5+3],1e-12);
    }
}
