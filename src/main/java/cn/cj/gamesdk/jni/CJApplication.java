/*
 * Starts the CjGaAgent analytics agent when the process is created and gives one instance method
 * per tracked game event, each forwarding to the matching static CjGaAgent call. onCreate
 * publishes the instance through a static field so other code can reach it via getApp, then
 * initialises SysUtil and the agent before calling the superclass. Each forwarding method catches
 * every Exception and prints it, so an agent failure never reaches the caller. Level, gender, age,
 * server and user name are cached in fields so that onSaved can later send them together in one
 * call.
 */
package cn.cj.gamesdk.jni;

import android.util.Log;

import com.app.yjy.game.MiYuGameApplication;
import com.soldador.gaclient.CjGaAgent;
import com.soldador.sdk.util.SysUtil;

public class CJApplication extends MiYuGameApplication
{
    /**
     * Assigned at the start of onCreate; getApp returns null until the framework has created the
     * Application.
     */
    private static CJApplication App = null;
    /**
     * Cached profile values that default to 0 or an empty string until their setter runs; onSaved
     * reads level, gender, age, server and uName.
     */
    private int m_level = 0;
    private int m_gender = 0;
    private int m_age = 0;
    private String m_gameServer = "";
    private String m_gameServerName = "";
    private String m_uName = "";
    private String m_uId = "";

    @Override
    public void onCreate()
    {
        // Assigned before any initialisation, so getApp already returns this instance while the
        // calls below run.
        App = this;

        // Unlike the agent calls, this is not inside a try block, so an exception here propagates
        // out of onCreate.
        SysUtil.init(this);
        try
        {
            // init and onActive sit in separate try blocks, so an init failure is logged and
            // onActive is still attempted.
            CjGaAgent.init(this);
        } catch (Exception e)
        {
            Log.d("initApplication", e.toString());
            e.printStackTrace();
        }
        try
        {
            CjGaAgent.onActive();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Stores true under the key "active" on every launch, whether or not the agent calls above
        // succeeded.
        SysUtil.savePref("active", true);
        // The superclass onCreate runs last, after the agent setup.
        super.onCreate();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();

    }

    /**
     * The instance is returned typed as Object, so callers must cast it to CJApplication.
     */
    public static Object getApp()
    {
        return App;
    }


    public void enableLog(boolean enableCtroLog, boolean enableFileLog)
    {
        try
        {
            CjGaAgent.enableLog(enableCtroLog, enableFileLog);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onFinishLoaded(long duration)
    {
        try
        {
            CjGaAgent.onFinishLoaded(duration);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEnterRegisterPage()
    {
        try
        {
            CjGaAgent.onEnterRegisterPage();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEnterLoginPage()
    {
        try
        {
            CjGaAgent.onEnterLoginPage();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onLoginSuccess(String userId)
    {
        try
        {
            CjGaAgent.onLoginSuccess(userId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setLevel(int level)
    {
        try
        {
            // The field is assigned before the agent call, so onSaved still has the cached level
            // even if setLevel throws.
            m_level = level;
            CjGaAgent.setLevel(level);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setGender(int gender)
    {
        try
        {
            m_gender = gender;
            CjGaAgent.setGender(gender);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setAge(int age)
    {
        try
        {
            m_age = age;
            CjGaAgent.setAge(age);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setGameServer(String gameServer)
    {
        try
        {
            m_gameServer = gameServer;
            CjGaAgent.setGameServer(gameServer);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setGameServerName(String gameServerName)
    {
        try
        {
            // The name is kept in this field and, unlike setGameServer, is not passed to the
            // agent.
            m_gameServerName = gameServerName;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onSetAcountID(String uId)
    {
        try
        {
            m_uId = uId;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onSaved()
    {
        try
        {
            // Checks that the server string is a decimal integer. With "12" parsing succeeds and
            // onSaved is sent. With "s1" a NumberFormatException jumps to the catch and the agent
            // is not called. An empty string skips the check.
            if( !m_gameServer.isEmpty() )
                Integer.parseInt(m_gameServer);
            // Sends the cached values; any setter not yet called contributes its default, 0 or "".
            CjGaAgent.onSaved(m_uName, m_level, m_gender, m_age, m_gameServer);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setUName(String uName)
    {
        try
        {
            m_uName = uName;
            CjGaAgent.setUName(uName);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onBeginPlay()
    {
        try
        {
            CjGaAgent.onBeginPlay();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEndPlay()
    {
        try
        {
            CjGaAgent.onEndPlay();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onSwitchUser()
    {
        try
        {
            CjGaAgent.onSwitchUser();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEnterBackground()
    {
        try
        {
            CjGaAgent.onEnterBackground();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onSelectRole(String roleName)
    {
        try
        {
            CjGaAgent.onSelectRole(roleName);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEnterChargePage(String sourceFrom)
    {
        try
        {
            CjGaAgent.onEnterChargePage(sourceFrom);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onChargeCallBack(String orderId,
                                 String iapId,
                                 int currencyAmount,
                                 String currencyType,
                                 float vcAmount,
                                 String paymentType,
                                 int state)
    {
        try
        {
            // All seven arguments are forwarded unchanged; none of them is checked here.
            CjGaAgent.onChargeCallBack(orderId, iapId, currencyAmount, currencyType, vcAmount, paymentType, state);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onPurchase(String item,
                           int itemNumber,
                           double totalPrice)
    {
        try
        {
            CjGaAgent.onPurchase(item, itemNumber, totalPrice);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onUse(String item,
                      int itemNumber,
                      double totalPrice)
    {
        try
        {
            CjGaAgent.onUse(item, itemNumber, totalPrice);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onMissionCallBack(String missionId, int state)
    {
        try
        {
            CjGaAgent.onMissionCallBack(missionId, state);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
