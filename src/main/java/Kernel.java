/**
 * Holds a mask of side length on each of dim axes, flattened into val with the first axis varying
 * fastest and centred at index length/2. It applies the mask by scattering: convolve visits each
 * nonzero input sample, and appMask2D, appMask3D or appMask4D adds that sample times the mask into
 * a result array of the same size, clipped at the image borders. The base constructors leave val
 * zero.
 */
public class Kernel 
{
    
    int length;
    int dim;
    /**
     * Holds length^dim weights; the weight at per-axis positions (c0, c1, c2, ...) is stored at c0
     * + c1*length + c2*length² and so on.
     */
    double val[];
    
    public Kernel()
    {
        dim=2;
        length=3;
        val=new double[(int)Math.pow(length,dim)];
        for(int i=0;i<val.length;i++)
        {
            val[i]=0;
        }
    }
    
    public Kernel(int n,int l)
    {
        dim=n;
        length=l;
        val=new double[(int)Math.pow(length,dim)];
        for(int i=0;i<val.length;i++)
        {
            val[i]=0;
        }
        
    }
    
    /**
     * Adds n times the mask, centred on flat pixel i of an image that is width columns wide, into
     * image in place. c..l and y..x are the mask columns and rows that fall inside the image, and
     * mask column k lands on image column nc-m+k. Example with width 10, length 5 (m = 2) and i =
     * 21: the pixel is at row 2, column 1, so c = 1, l = 4 and y = 0, and mask columns 1 to 4 land
     * on image columns 0 to 3.
     */
    protected double[] appMask2D(int i,double image[],double n,int width)
    {
        int m=length/2;
        int nc=0; 
        int nl=0;
        int c=0;
        int l=0;
        
        nl=((i/width));
        nc=(i-(nl*width));
        if((nc-m)<0)
        {
            c=m-nc;
        }
        if((nc+m)>=width)
        {
            l=(width-nc)+m-1;
        }
        else
        {
            l=length-1;
        }
        int y=0;
        int x=0;
        
        if((nl-m)<0)
        {
            y=m-nl;
        }
        // Height is derived from the array size, so image.length must be a multiple of width.
        int height=image.length/width;
        if((nl+m)>=height)
        {
            x=height-nl+m-1;
        }
        else
        {
            x=length-1;
        }
        // index is the image position of the first surviving mask cell, and indice is the start of
        // mask row y.
        int index=((nl-m+y)*width)+(nc-m)+c;
        int indice=(length*y);
        for(int j=y;j<=x;j++)
        {
            for(int k=c;k<=l;k++)
            {
                image[index+k-c]+=n*val[indice+k];
            }
            index=index+width;
            indice=indice+length;
        }
        return image;
    }
    
    /**
     * Uses the same clipping as appMask2D on three axes; tab holds width, height and depth, s is
     * one plane's size, and z..p are the mask planes that fall inside the volume.
     */
    protected double[] appMask3D(int i,double image[],double n,int[] tab)
    {
        int s=tab[0]*tab[1];
        int m=length/2;
        int nc=0; 
        int nl=0;
        int np=0;
        int c=0;
        int l=0;
        
        np=(i/s);
        nl=((i-(np*s))/tab[0]);
        nc=(i-(np*s+nl*tab[0]));
        if((nc-m)<0)
        {
            c=m-nc;
        }
        if((nc+m)>=tab[0])
        {
            l=(tab[0]-nc)+m-1;
        }
        else
        {
            l=length-1;
        }
        int y=0;
        int x=0;
        if((nl-m)<0)
        {
            y=m-nl;
        }
        if((nl+m)>=tab[1])
        {
            x=tab[1]-nl+m-1;
        }
        else
        {
            x=length-1;
        }
        
        int p=0;
        int z=0;
        if((np-m)<0)
        {
            z=m-np;
        }
        if((np+m)>=tab[2])
        {
            p=tab[2]-np+m-1;
        }
        else
        {
            p=length-1;
        }
        
        for(int j=z;j<=p;j++)
        {
            // Recomputed for each plane, because each plane starts at its own image depth and at
            // mask offset length²·j.
            int index=((np-m+j)*s)+((nl-m+y)*tab[0])+(nc-m)+c;
            int line=(length*length*j)+(length*y);
            for(int k=y;k<=x;k++)
            {
                for(int a=c;a<=l;a++)
                {
                    image[index+a-c]+=n*val[line+a];
                }
                index=index+tab[0];
                line=line+length;
            }
        }
        return image;
    }

    /**
     * Adds a fourth axis of size tab[3] to the 3D case: s1 is a plane, s is a full volume, and
     * t..q are the clipped mask volumes, which are length³ apart in val.
     */
    protected double[] appMask4D(int i,double image[],double n,int[] tab)
    {
        int s1=tab[0]*tab[1];
        int s=s1*tab[2];
        int m=length/2;
        int nc=0; 
        int nl=0;
        int np=0;
        int nt=0;
        int c=0;
        int l=0;
        
        nt=(i/s);
        np=((i-(nt*s))/s1);
        nl=((i-(nt*s+np*s1))/tab[0]);
        nc=(i-(nt*s+np*s1+nl*tab[0]));
        if((nc-m)<0)
        {
            c=m-nc;
        }
        if((nc+m)>=tab[0])
        {
            l=(tab[0]-nc)+m-1;
        }
        else
        {
            l=length-1;
        }
        int y=0;
        int x=0;
        if((nl-m)<0)
        {
            y=m-nl;
        }
        if((nl+m)>=tab[1])
        {
            x=tab[1]-nl+m-1;
        }
        else
        {
            x=length-1;
        }
        
        int p=0;
        int z=0;
        if((np-m)<0)
        {
            z=m-np;
        }
        if((np+m)>=tab[2])
        {
            p=tab[2]-np+m-1;
        }
        else
        {
            p=length-1;
        }
        
        int q=0;
        int t=0;
        if((nt-m)<0)
        {
            t=m-nt;
        }
        if((nt+m)>=tab[3])
        {
            q=tab[3]-nt+m-1;
        }
        else
        {
            q=length-1;
        }
        
        for(int k=t;k<=q;k++)
        {
            for(int j=z;j<=p;j++)
            {
                int index=((nt-m+k)*s)+((np-m+j)*s1)+((nl-m+y)*tab[0])+(nc-m)+c;
                int line=(int)(Math.pow(length,3.0)*k)+(length*length*j)+(length*y);
                for(int r=y;r<=x;r++)
                {
                    for(int a=c;a<=l;a++)
                    {
                        image[index+a-c]+=n*val[line+a];
                    }
                    index=index+tab[0];
                    line=line+length;
                }
           
            }
        }
        return image;
    }
    
    /**
     * Zero samples are skipped because they would add nothing. tab lists the axis sizes with the
     * first axis first; in 2D only tab[0] is read. If dim is not 2, 3 or 4, the result is null.
     */
    public double[] convolve(double []im,int []tab)
    {
        double []res=new double[im.length];
        switch(dim)
        {
            case 2:
                for(int i=0;i<im.length;i++)
                {
                    if(im[i]!=0)
                    {
                        res=appMask2D(i,res,im[i],tab[0]);
                    }
                }
                    break;
            case 3:
                for(int i=0;i<im.length;i++)
                {
                   
                    if(im[i]!=0)
                    {
                      res=appMask3D(i,res,im[i],tab);
                    }
                }
                break;
                
                
            case 4:
                for(int i=0;i<im.length;i++)
                {
                    if(im[i]!=0)
                    {
                        res=appMask4D(i,res,im[i],tab);
                    }
                }
                break;
                
            default:
                res=null;
                break;
                
        }
      
        return res;
        
    }
    
    /**
     * Prints a line break every length values and a ...... separator every length² values, and
     * both also appear before the first value.
     */
    public void afficheKernel()
    {
        for(int i=0;i<val.length;i++)
        {
            if((i%length)==0)
            {
                System.out.println("");
            }
            if((i%(length*length))==0)
            {
                System.out.println("......");
            }
            System.out.print(" "+val[i]);
        }
    }
    
    /**
     * Turns a flat mask index into offsets from the centre, handling the highest axis first.
     * Example with length 5, dim 2 and k 7: axis 1 gives floor(7/5)-2 = -1 with remainder 2, and
     * axis 0 gives 2-2 = 0, so coord is {0, -1}.
     */
    public int[] getCoordKernel(int k)
    {
        int coord[]=new int[dim];
        
        int i=k;
        int n=length/2;
        double a=0;
        int x=0;
        for(int j=dim-1;j>=0;j--)
        {
            a=Math.pow(length,j);
            x=(int)(Math.floor(i/a)-n);
            coord[j]=x;
            i=i%(int)a;
        }
        return coord;
    }
    
}
