// Example: a Gaussian mask, the convolution of a small 2-D image, and its pixels from the brightest
public class Example
{
    public static void main(String []args)
    {
        int width=5;
        int height=5;
        double []image=new double[width*height];
        // The image is stored row by row at index y*width+x, so these set pixels (1,1), (2,2) and
        // (4,4), the last being the bottom-right corner.
        image[6]=1;
        image[12]=2;
        image[24]=1;
        
        GaussianKernel g=new GaussianKernel(0.5,2);
        System.out.print("Mask:");
        g.afficheKernel();
        // afficheKernel leaves its last mask row without a line break, so this closes it.
        System.out.println("");
        System.out.println("Offsets of mask index 0: "+java.util.Arrays.toString(g.getCoordKernel(0)));
        
        double []res=g.convolve(image,new int[]{width,height});
        System.out.println("Convolved image:");
        MyDoubleList liste=new MyDoubleList();
        for(int i=0;i<res.length;i++)
        {
            System.out.printf(" %.3f",res[i]);
            if((i%width)==width-1)
            {
                System.out.println("");
            }
            // Each pixel index is filed under its convolved value, so the removals below yield
            // indices from the highest value down.
            liste.add(res[i],i);
        }
        
        System.out.println("Pixels from the brightest:");
        while(!liste.isEmpty())
        {
            int pixel=liste.remove();
            System.out.printf(" %d (%.3f)%n",pixel,res[pixel]);
        }
    }
}
