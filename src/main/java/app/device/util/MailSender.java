/*
 * Sends a mail with file attachments over authenticated SMTP off the main thread and reports the
 * outcome through a callback. sendMail wraps the arguments in a MailContent with fixed server
 * settings. sendInBackground then opens a session, builds a MIME message holding a text part plus
 * either the files or a single zip of them, and connects, sends and closes on an IO thread.
 * Connection and transport events become callback results on the main thread. When the stream
 * ends, the zip in the cache directory is deleted.
 */
package app.device.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.event.ConnectionEvent;
import javax.mail.event.ConnectionListener;
import javax.mail.event.MailEvent;
import javax.mail.event.TransportEvent;
import javax.mail.event.TransportListener;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 发送邮件工具类
 */
public class MailSender {

    /**
     * Shared instance, created on demand by getInstance.
     */
    public static MailSender instance;

    public static Session openSession(MailSender mailSender, String host, String port, String username, String password) {
        return mailSender.createSession(host, port, username, password);
    }

    public static Message buildMessage(MailSender mailSender, Session session, MailContent mailContent) {
        return mailSender.createMimeMessage(session, mailContent);
    }

    /**
     * Returns null when the file is null or missing. The file name is MIME-encoded so that
     * non-ASCII names survive in the header. If setting the handler or the name throws, the error
     * is printed and the part is still returned, possibly without them.
     */
    public static BodyPart createAttachmentPart(File attachment) {
        if (attachment != null && attachment.exists()) {
            MimeBodyPart mimeBodyPart = new MimeBodyPart();
            FileDataSource dataSource = new FileDataSource(attachment.getAbsolutePath());

            try {
                mimeBodyPart.setDataHandler(new DataHandler(dataSource));
                mimeBodyPart.setFileName(MimeUtility.encodeText(attachment.getName()));
            } catch (MessagingException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return mimeBodyPart;
        }
        return null;
    }

    public interface MailSendCallback {
        void onStart();

        void onSendResult(boolean isSuccess);
    }

    /**
     * 邮件发送相关信息的封装对象
     */
    public static class MailContent {
        public String      host;
        public String      username;
        public String      password;
        public String      fromAddress;
        public String      toAddress;
        public String      subject;
        public String      body;
        public List<File>  attachments;
        /**
         * Name of the zip written to the cache directory when zipAttachments is set.
         * resolveZipFile fills it from subject when empty and appends .zip.
         */
        public String      zipFileName;
        public boolean     zipAttachments;
        public String      port;

        public MailContent(String host, String port, String username, String password, String fromAddress, String toAddress, String subject, String body, List<File> attachments) {
            this.host = host;
            this.port = port;
            this.username = username;
            this.password = password;
            this.fromAddress = fromAddress;
            this.toAddress = toAddress;
            this.subject = subject;
            this.body = body;
            this.attachments = attachments;
        }

        public static File getZipFile(MailContent mailContent) {
            return mailContent.resolveZipFile();
        }

        /**
         * Uses a fixed server and account. The username is passed as both sender and recipient, so
         * the mail goes from that account to itself.
         */
        public static MailContent createDefault(String subject, String body, List<File> attachments) {
            return create("smtp.company.example", "25", "appdebug@company.example", "YOUR_SMTP_PASSWORD", "appdebug@company.example", subject, body, attachments);
        }

        /**
         * The sender address is always the login username.
         */
        public static MailContent create(String host, String port, String username, String password, String toAddress, String subject, String body, List<File> attachments) {
            return new MailContent(host, port, username, password, username, toAddress, subject, body, attachments);
        }

        /**
         * Writes the resolved name back to zipFileName, so later calls resolve the same file. For
         * example, subject "log" with no zipFileName gives cacheDir/log.zip, and a name already
         * ending in .zip is kept as is. subject must be non-null when zipFileName is empty.
         */
        public final File resolveZipFile() {
            if (TextUtils.isEmpty(zipFileName)) {
                zipFileName = subject;
            }
            if (!zipFileName.endsWith(".zip")) {
                zipFileName = zipFileName + ".zip";
            }
            return new File(Utils.getApp().getCacheDir().getAbsoluteFile(), zipFileName);
        }
    }

    /**
     * Creates the shared instance on the first call while it is still null, then returns it.
     */
    public static MailSender getInstance() {
        if (instance == null) {
            synchronized (MailSender.class) {
                instance = new MailSender();
            }
        }
        return instance;
    }

    /**
     * Builds a message with a text part followed by the attachments. These are either one part per
     * existing file or, when zipAttachments is set, one part holding a zip of all the files. A
     * MessagingException is printed and the message is returned as far as it was built, so it may
     * lack recipients or content.
     */
    public final Message createMimeMessage(Session session, MailContent content) {

        //创建邮件
        MimeMessage mimeMessage = new MimeMessage(session);
        try {
            //邮件的主题信息
            mimeMessage.setSubject(content.subject);
            mimeMessage.setSentDate(new Date());
            mimeMessage.setFrom(new InternetAddress(content.fromAddress));
            InternetAddress toAddress = new InternetAddress(content.toAddress);
            mimeMessage.addRecipient(Message.RecipientType.TO, toAddress);

            //创建消息体
            MimeMultipart mimeMultipart = new MimeMultipart();
            //内容是文本类型的
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(content.body);
            mimeMultipart.addBodyPart(textPart);

            //添加附件
            //内容是普通的附件类型
            if (!content.zipAttachments) {
                // attachments must be non-null here. sendMail only calls with a non-empty list.
                for (int i = 0; i < content.attachments.size(); i++) {
                    BodyPart attachment = createAttachmentPart(content.attachments.get(i));
                    if (attachment != null) {
                        mimeMultipart.addBodyPart(attachment);
                    }
                }
            }
            //内容是压缩包
            else {
                try {
                    File file = MailContent.getZipFile(content);
                    // The zip is attached only when ZipUtils reports success; otherwise the mail
                    // carries only the text part.
                    if (ZipUtils.zipFiles(content.attachments, file)) {
                        BodyPart attachment = createAttachmentPart(file);
                        if (attachment != null) {
                            mimeMultipart.addBodyPart(attachment);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //将消息体整合到邮件
            mimeMessage.setContent(mimeMultipart);

        } catch (MessagingException e) {
            e.printStackTrace();
        }

        return mimeMessage;
    }

    /**
     * Creates a Session whose Authenticator supplies the given credentials for SMTP
     * authentication. The port is passed as a string property.
     */
    public final Session createSession(String host, String port, final String username, final String password) {
        //邮件服务器配置
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", host);//设置主机名
        props.setProperty("mail.smtp.port", port);
        props.setProperty("mail.smtp.auth", "true");//启动认证

        return Session.getInstance(props, new Authenticator() {
            @Override
            public PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(username, password);
            }
        });
    }

    /**
     * With a null or empty list, failure is reported to the callback at once on the calling thread
     * and null is returned, so callers must allow a null Disposable.
     */
    public Disposable sendMail(String subject, String body, List<File> attachments, boolean zipContent, String zipFileName, MailSendCallback callback) {
        if (attachments != null && attachments.size() > 0) {
            MailContent mailContent = MailContent.createDefault(subject, body, attachments);
            mailContent.zipAttachments = zipContent;
            mailContent.zipFileName = zipFileName;
            return sendInBackground(mailContent, callback);
        } else {
            if (callback != null) {
                callback.onSendResult(false);
            }
            return null;
        }
    }

    /**
     * The subscribeOn nearest the source decides where subscribe runs, so the SMTP work happens on
     * an IO thread. The second subscribeOn runs doOnSubscribe, and so callback.onStart, on the
     * main thread. observeOn delivers events and results there too. Disposing the returned
     * Disposable stops further items and triggers the zip cleanup.
     */
    public Disposable sendInBackground(final MailContent content, final MailSendCallback callback) {
        return Observable.create(new ObservableOnSubscribe<MailEvent>() {
                    @Override
                    public void subscribe(ObservableEmitter<MailEvent> emitter) throws Exception {
                        // A new session is opened for each send, using the content's host, port
                        // and credentials.
                        Session session = openSession(MailSender.this, content.host, content.port, content.username, content.password);
                        Message msg = buildMessage(MailSender.this, session, content);

                        // The listeners turn each connection and transport event into a stream
                        // item. The result consumer below maps those items to callback results.
                        final Transport transport = session.getTransport("smtp");
                        transport.addConnectionListener(new ConnectionListener() {
                            @Override
                            public void opened(ConnectionEvent e) {
                                LogUtils.i(">>>>>>>opened");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                }
                            }

                            @Override
                            public void disconnected(ConnectionEvent e) {
                                LogUtils.i(">>>>>>>disconnected");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                }
                            }

                            @Override
                            public void closed(ConnectionEvent e) {
                                LogUtils.i(">>>>>>>closed");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                    // Closed is queued after the delivery events on the same event
                                    // thread, so the stream completes here.
                                    emitter.onComplete();
                                }
                            }
                        });

                        transport.addTransportListener(new TransportListener() {
                            @Override
                            public void messageDelivered(TransportEvent e) {
                                LogUtils.i(">>>>>>>messageDelivered");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                }
                            }

                            @Override
                            public void messageNotDelivered(TransportEvent e) {
                                LogUtils.i(">>>>>>>messageNotDelivered");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                }
                            }

                            @Override
                            public void messagePartiallyDelivered(TransportEvent e) {
                                LogUtils.i(">>>>>>>messagePartiallyDelivered");
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(e);
                                }
                            }
                        });

                        // Connect, send and close failures are each only printed. The stream
                        // completes when the closed event is delivered. The result then depends on
                        // which events fired: if none did, no onSendResult is called.
                        try {
                            transport.connect(content.host, content.username, content.password);
                        } catch (MessagingException e) {
                            e.printStackTrace();
                        }

                        try {
                            transport.sendMessage(msg, msg.getAllRecipients());
                        } catch (MessagingException e) {
                            e.printStackTrace();
                        }

                        try {
                            transport.close();
                        } catch (MessagingException e) {
                            e.printStackTrace();
                        }
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs once the stream completes, fails or is disposed. It deletes the
                        // cache zip named by resolveZipFile if it exists, and the lookup also runs
                        // when zipAttachments was false.
                        if (content != null) {
                            File file = MailContent.getZipFile(content);
                            if (file != null && file.exists()) {
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())//耗时操作在IO线程中
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (callback == null) {
                            return;
                        }

                        callback.onStart();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //订阅指定为主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MailEvent>() {
                    @Override
                    public void accept(MailEvent e) throws Exception {
                        if (callback == null) {
                            return;
                        }

                        // Among connection events, only a disconnect counts as a failure; opened
                        // and closed items give no result.
                        if (e instanceof ConnectionEvent) {
                            ConnectionEvent connectionEvent = (ConnectionEvent) e;
                            if (ConnectionEvent.DISCONNECTED == connectionEvent.getType()) {
                                callback.onSendResult(false);
                            }
                        } else if (e instanceof TransportEvent) {
                            TransportEvent transportEvent = (TransportEvent) e;
                            // Delivered maps to success and not delivered to failure, while
                            // partial delivery gives no result. Each matching event calls
                            // onSendResult, so the callback can be called more than once per send.
                            int type = transportEvent.getType();
                            if (TransportEvent.MESSAGE_DELIVERED == type) {
                                callback.onSendResult(true);
                            } else if (TransportEvent.MESSAGE_NOT_DELIVERED == type) {
                                callback.onSendResult(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the stream is printed and reported as a failure.
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onSendResult(false);
                        }
                    }
                })
                ;
    }
}
