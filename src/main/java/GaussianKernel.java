/**
 * Builds a Gaussian weight mask for the convolution inherited from Kernel. The constructor first
 * works out an odd side length from sigma. For example, sigma 1.0 gives 5.6, truncated to 5, and
 * 1.5 gives 8, raised to 9. It then samples exp(-d²/(2σ²)) at offsets d from the centre into a
 * symmetric 1D filter. RemplirMask recurses from the last axis down to the first and writes the
 * product of the per-axis filter values into val, at the index CoorIma2Indice computes from
 * power-of-length strides. The weights are not normalized, so the centre weight is 1.
 */
public class GaussianKernel extends Kernel
{
    double sigma;
    
    int CoorIma2Indice(int []stride,int []coord)
    {
        int i=0;
        for(int a=0;a<dim;a++)
        {
            i+=(stride[a]*coord[a]);
        }
        return i;
    }
    
    // Fills the mask recursively as the outer product of the 1D filter over every dimension
    protected void RemplirMask(int i,double n,double []filter,int [] stride,int [] coord)
    {
        int m=stride[1];
        if(i==1)
        {
            for(int a=0;a<m;a++)
            {
                coord[0]=a;
                val[CoorIma2Indice(stride,coord)]=n*filter[a];
            }
        }
        else
        {
            for(int a=0;a<m;a++)
            {
                
                for(int b=i-2;b>=0;b--)
                {
                    coord[b]=0;
                }
                coord[i-1]=a;
                RemplirMask(i-1,n*filter[a],filter,stride,coord);
            }
        }
    }
    
    public GaussianKernel(double sigma,int d)
    {
        dim=d;
        int []coord=new int[dim+1];
        int []stride=new int[dim+1];
        length=(int)(4*sigma*2.8*0.5);
       
        if((length%2)==0)
        {
            length++;
        }
        double []filter=new double[length];
        stride[0]=1;
        for(int i=1;i<dim+1;i++)
        {
            stride[i]=stride[i-1]*length;
        }
        val=new double[(int)Math.pow(length,dim)];
        double a=-1/(2*sigma*sigma);
        double p;
        for(int i=0;i<=(length/2);i++)
        {
            p=(i-(length/2))*(i-(length/2));
            filter[length-i-1]=filter[i]=Math.exp(a*p);
            
        }

        RemplirMask(dim,1.0,filter,stride,coord);
    }
	
}
